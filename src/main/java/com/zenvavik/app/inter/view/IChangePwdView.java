package com.zenvavik.app.inter.view;

/**
 * 验证原来密码
 */
public interface IChangePwdView extends IBaseView{
}
