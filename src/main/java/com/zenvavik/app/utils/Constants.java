/*
 * Collects the app's fixed values: chat id prefixes, local resource URI prefixes, Intent and
 * Bundle keys, Activity request codes, a tag label list, a camera cache path, and server endpoint
 * URLs. Most endpoints are built by appending a path to URL_TEST_BASE. Because the class is final
 * and its constructor is private, its static fields are its only use. The concatenated URLs are
 * computed once when the class initializes, so editing URL_TEST_BASE moves every endpoint derived
 * from it together.
 */
package com.zenvavik.app.utils;

public final class Constants {

	/**
	 * The private constructor stops instantiation; every member here is reached statically.
	 */
	private Constants() {
	};

	/**
	 * Both values are the CHAT_ID_PRE text followed by a digit, but they are written as separate
	 * literals, so changing CHAT_ID_PRE does not change them.
	 */
	public static final String ZENVAVIK_SYSTEM = "zenvavik_easemob1";
	public static final String DYNAMIC="zenvavik_easemob2";

	/** 聊天id的前缀 */
	public static final String CHAT_ID_PRE = "zenvavik_easemob";
	/** 本地资源前缀 */
	public static final String NATIVE_RES = "res:///";
	/** 本地资源前缀 */
	public static final String NATIVE_RES_NORMAL = "android.resource://";
	/** 网络错误 */
	public static final String NETWORK_TAG = "network_tag";
	/**
	 * Two distinct ints, 1 and 2, written in hex and compared by value.
	 */
	public static final int INTENT_WELCOME2RIG = 0x01;
	public static final int INTENT_WELCOME2LOG = 0x02;
	public static final String INTENT_TAG_WELCOME = "intent_tag_welcome";
	/**
	 * READ_CONTACTS_CODE is 5, which keeps it apart from the request codes 1 to 4 further down.
	 */
	public static final int READ_CONTACTS_CODE = 5;
	/**
	 * top label
	 */
	public static final String LAB = "绘画;设计;摄影;书法;手工";

	/**
	 * 需要传递的Intent键值
	 */
	/**
	 * 传递话题的实体类
	 */
	public static final String INTENT_KEY_TOPICENTITY = "topicentity";
	/**
	 * 隐藏跳转按钮
	 */
	public static final String INTENT_KEY_HIDDEN_JUMP_BTN = "jump";

	/**
	 * 拍照缓存目录
	 */
	public static final String CAMERA_PHOTO_CACHE = "/mnt/sdcard/zenvavik";

	/**
	 * These keys are plain strings, so the sending and reading sides must use the same constant;
	 * every value in this group differs from the others.
	 */
	public static final String INTENT_TAG_USERINFO = "intent_tag_userinfo";
	public static final String INTENT_TAG_TYPE = "intent_tag_type";
	public static final String INTENT_TAG_NICKNAME = "intent_tag_nickname";
	public static final String INTENT_TAG_JOB = "intent_tag_job";
	public static final String INTENT_TAG_KEY_ID = "intent_tag_key_id";
	public static final String INTENT_TAG_VERIFY_PWD_PHONE_SOURCE = "intent_tag_verify_pwd_phone_source";
	/**
	 * The two short values differ from each other, so whichever one is read back identifies a
	 * single case.
	 */
	public static final String INTENT_TAG_VERIFY_PWD_PHONE_SOURCE_CHANGE_PWD = "source_pwd";
	public static final String INTENT_TAG_VERIFY_PWD_PHONE_SOURCE_CHANGE_PHONENUM = "source_phone";
	/**
	 * Request codes 1, 2 and 4 are distinct from each other and from READ_CONTACTS_CODE.
	 */
	public static final int REQUEST_CODE_PAI_ZHAO = 1;
	public static final int REQUEST_CODE_XIANG_CE = 2;
	public static final int REQUEST_CODE_CROP = 3;
	public static final int REQUEST_CODE_DESC = 4;
	/**
	 * 9999 lies far above the small request codes, so it cannot equal any of them.
	 */
	public static final int ADD_WORK_RESULT = 9999;
	public static final int REQUEST_CODE_IMGSRC = 3;
	public static final String INTENT_LOG_IN_FORGOT_PWD = "intent_log_in_forgot_pwd";

	/**
	 * 注册协议
	 */
	public static final String URL_REGIST_AGREEMENT = "https://m.portal.example/Abouts/privacy2";
	/**
	 * 测试服地址
	 */
	public static final String URL_TEST_BASE = "https://api.service.example/v1/";

	/**
	 * 老用户登录
	 */
	public static final String URL_OLD_USER_LOG_IN = "https://m.service.example/Users/regphone";

	/**
	 * 用户登录
	 */
	public static final String URL_LOGIN = URL_TEST_BASE + "user/login";

	/**
	 * 根据用户ID取用户信息
	 */
	public static final String URL_GET_USER_INFO = URL_TEST_BASE + "user/userInfoGet";

	/**
	 * 手机注册用户
	 */
	public static final String URL_REG_USER = URL_TEST_BASE + "user/reg";

	/**
	 * URL_TEST_BASE ends in a slash, so a path appended without a leading slash joins it directly;
	 * here the result is the base followed by user/smsCodeSend.
	 */
	public static final String URL_SEND_CODE = URL_TEST_BASE + "user/smsCodeSend";

	public static final String URL_SMSCODE_VERIFY = URL_TEST_BASE + "user/smsCodeVerify";

	/**
	 * 完善注册用户信息
	 */
	public static final String URL_UPDATE_USERINFO = URL_TEST_BASE + "user/regUserInfoUpdate";

	/**
	 * Like the other endpoints built from URL_TEST_BASE, this is a plain concatenation fixed at
	 * class load, so it cannot pick up a base chosen at runtime.
	 */
	public static final String URL_HOME = URL_TEST_BASE + "work/workListGet";

	public static final String URL_USER_CENTER_SHOW = URL_TEST_BASE
			+ "sns/userCenterShow";

	public static final String URL_MAN_NEAR = URL_TEST_BASE
			+ "addons/aroundUserList";

	public static final String URL_GET_ITEM_LIST = URL_TEST_BASE
			+ "config/itemListGet";
	public static final String URL_ADD_WORK = URL_TEST_BASE
			+ "/work/workAdd";

	public static final String URL_COLLECT_WORK = URL_TEST_BASE
			+ "sns/collect";

	/**
	 * URI_APPROVAL and URL_WORK_OR_COMMENT_PRAISE below hold the same string, so either one
	 * reaches the sns/approval path.
	 */
	public static final String URI_APPROVAL = URL_TEST_BASE + "sns/approval";

	public static final String URL_WORK_OR_COMMENT_PRAISE = URL_TEST_BASE + "sns/approval";

	public static final String URL_FIND_TOPIC_LIST = URL_TEST_BASE
			+ "/addons/squareTopicList";

	/**
	 * Each sns/ path is joined to the base the same way; only the text after the slash differs.
	 */
	public static final String URL_ATTENTION = URL_TEST_BASE + "sns/attention";

	public static final String URL_WORK_OR_TOPIC_SHARE = URL_TEST_BASE
			+ "sns/share";

	/***
	 * 修改密码
	 */
	public static final String URL_USER_UPDATE_PWD = URL_TEST_BASE
			+ "user/passwordUpdate";

	/***
	 * 修改手机号
	 */
	public static final String URL_UPDATE_TEL = URL_TEST_BASE
			+ "user/telUpdate";

	/*** 忘记密码 */

	public static final String URL_LOG_IN_FORGOT_PSW = URL_TEST_BASE
		+ "User/repwdUpdate";
	
	/*** 小组名称审核 */

	public static final String URL_AUDIT_TEAM_NAME = URL_TEST_BASE
			+ "group/unqiGroupNameVerify";

	/*** 加入或退出小组 */

	public static final String URL_JOIN_OR_EXIT_TEAM = URL_TEST_BASE
			+ "group/groupInOut";

	/*** 获取我的作品列表 */

	public static final String URL_GET_WORK_BY_UID = URL_TEST_BASE
			+ "work/workListByUidGet";

	/*** 获取我的点赞用户列表 */

	public static final String URL_GET_APPROVALUSERLIST = URL_TEST_BASE
			+ "sns/approvalUserListGet";

	/*** 获取我的话题 */

	public static final String URL_GET_TOPIC_BY_UID = URL_TEST_BASE
			+ "sns/topicListByUidGet";

	/*** 创建小组话题 */

	public static final String URL_ADD_TOPIC = URL_TEST_BASE + "group/topicAdd";

	/*** 创建小组 */

	public static final String URL_ADD_GROUP = URL_TEST_BASE + "group/groupAdd";

	/*** 修改个人信息 */

	public static final String URL_CHANGE_USERINFO = URL_TEST_BASE
			+ "user/userInfoFieldUpdate";

	/*** 创建/我的小组列表 */

	public static final String URL_MY_TEAM_LIST = URL_TEST_BASE
			+ "group/groupListGet";

	/*** 创建/我的话题列表 */

	public static final String URL_MY_TEAM_TOPIC = URL_TEST_BASE
			+ "group/groupTopicListGet";

	/*** 获取小组成员 */

	public static final String URL_TEAM_MEMBER = URL_TEST_BASE
			+ "group/groupUserListGet";

	/*** 小组页面话题列表 */

	public static final String URL_TEAM_DETAIL_TOPIC = URL_TEST_BASE
			+ "group/groupTopicListGetAll";

	/*** 话题详情 */

	public static final String URL_TOPIC_DETAIL = URL_TEST_BASE
			+ "group/topicDetailGet";

	/*** 热门小组列表 */

	public static final String URL_SEARCH_HOT_TEAM = URL_TEST_BASE
			+ "group/groupListHot";

	/*** 搜索小组 */

	public static final String URL_SEARCH_TEAM = URL_TEST_BASE
			+ "group/searchGroupList";

	/*** 拉取EMC账号或注册 */

	public static final String URL_CHECK_EMC_LOG_OR_REGIST = URL_TEST_BASE
			+ "Easemob/asemobusereAdd";

	/*** 小组详情数据 */

	public static final String URL_TEAM_DETAIL_BASIC_INFO = URL_TEST_BASE
			+ "group/groupDetailGet";

	/*** 获取粉丝与关注者列表 */

	public static final String URL_FANS_ATTENTION = URL_TEST_BASE
			+ "sns/fanAndAttentionListGet";

	/*** 搜索用户 */

	public static final String URL_SEARCH = URL_TEST_BASE
			+ "user/listSearch";

	/*** 收藏列表 */

	public static final String URL_GET_COLLECT_LIST = URL_TEST_BASE
			+ "sns/collectGet";

	/*** 更新小组信息 */

	public static final String URL_UPDATE_TEAM_INFO = URL_TEST_BASE
			+ "group/groupInfoUpdate";

	/*** 评论列表数据接口 */

	public static final String URL_GET_COMMENT_LIST = URL_TEST_BASE
			+ "comment/commentListGet";

	/*** 小组邀请显示接口 */

	public static final String URL_INVITE_FRIENDS_LIST = URL_TEST_BASE
			+ "group/groupInviteStatusShow";
	
	/*** 小组话题删除 */

	public static final String URL_TOPIC_DELETE = URL_TEST_BASE
			+ "group/groupTopicDel";

	/*** 作品删除*/

	public static final String URL_WORK_DELETE = URL_TEST_BASE
			+ "work/workDelete";

	/*** 邀请好友加入 */

	public static final String URL_INVITE_JOIN = URL_TEST_BASE
			+ "addons/inviteJoin";

	/*** 获取分享用户列表 */

	public static final String URL_GET_SHARE_LIST = URL_TEST_BASE
			+ "sns/shareUserListGet";

	/*** 空间展示接口 */

	public static final String URL_SPACE_SHOW = URL_TEST_BASE
			+ "sns/spaceShow";

	/*** 作品详情接口 */

	public static final String URL_WORKDETAIL = URL_TEST_BASE
			+ "work/workDetailGet";

	/*** 反馈接口 */

	public static final String URL_FEED_BACK = URL_TEST_BASE
			+ "Addons/suggestionBoxAdd";

	/*** 发现界面广告图片列表 */

	public static final String URL_FIND_GALLERY_IMG = URL_TEST_BASE
			+ "addons/advertiseListGet";

	/*** 上传通讯录数据更新 */

	public static final String URL_UPDATE_CONTACTS = URL_TEST_BASE
			+ "addons/mobileMatchShow";
	/*** 邀请所有好友加入 */

	public static final String URL_INVITE_ALL_FRIENDS = URL_TEST_BASE
			+ "addons/mutilInviteJoin";
	/*** 获取好友列表 */

	public static final String URL_GET_FRIENDS = URL_TEST_BASE
			+ "Easemob/usersattentionList";

	/**
	 * SEARCH_TAG and TAB_FRIEND are plain string tags with no URL part.
	 */
	public static final String SEARCH_TAG = "search_tag";

	public static final String TAB_FRIEND = "friend";

	/** 验证手机号码 非注册;原密码 */
	public static final String URL_VERIFY_PWD = URL_TEST_BASE
			+ "user/verifyByPassword";

	/**
	 * 需要传送的key需要放在这里
	 */

	public static final String INTENT_TAG_UID = "intent_tag_uid";
	/**
	 * Intent extra keys are matched as exact strings with case included; for example, the value of
	 * INTENT_VERIFICATION_CODE_TYPE contains a capital V that must match on both sides.
	 */
	public static final String INTENT_ALL_PHOTO = "intent_all_photo";
	public static final String INTENT_SELECTED_PHOTO = "intent_selected_photo";
	public static final String INTENT_PHONE_NUM = "params_phone_num";
	public static final String INTENT_VERIFICATION_CODE_TYPE = "intent_Verification_code_type";
	public static final String INTENT_SAFE_VERFICATION = "intent_safe_verfication";
	/**
	 * TYPE holds the string type, and TYPE_NEW and TYPE_HOT hold the lowercase strings new and
	 * hot, compared exactly.
	 */
	public static final String TYPE = "type";
	public static final String TYPE_NEW = "new";
	public static final String TYPE_HOT = "hot";
	/*** my attention */
	public static final String BUNDLE_KEY_ATTENTION = "bundle_key_attention";
	/*** my fans */
	public static final String BUNDLE_KEY_FANS = "bundle_key_fan";
	/**  所有话题 */
	public static final String BUNDLE_KEY_ALL_TOPIC = "bundle_key_all_topic";
	/**  我的话题 */
	public static final String BUNDLE_KEY_MY_TOPIC = "bundle_key_my_topic";

	/** share */
	public static final String SHARE_KEY_USER = "share_key_user";
	/**
	 * Both share links end in random=, so any value appended to them becomes that query parameter.
	 * Unlike the endpoints above, they are not built from URL_TEST_BASE.
	 */
	public static final String SHARE_WORK_DETAIL = "http://m.portal.example/Works/works_de?random=";
	public static final String SHARE_TOPIC_DETAIL = "http://m.portal.example/Abouts/apptopic?random=";
    /**   button state */
	public static final String SHARE_KEY_BUTTON_STATE = "share_key_button_state";

	/** rows key type */
	public static final String ROWS_TYPE_TOPIC = "topic";
	/**
	 * ROWS_TYPE_TOPIC and ROWS_TYPE_WORK are the two lowercase values topic and work.
	 */
	public static final String ROWS_TYPE_WORK = "work";
	
	/**
	 * ACCOUNT_CONFLICT holds its own name in lowercase, as a string key.
	 */
	public static final String ACCOUNT_CONFLICT = "account_conflict";
}
