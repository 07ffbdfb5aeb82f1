/*
 * Marker contract that adds nothing beyond IBaseView's loading and error calls.
 */
package com.zenvavik.app.inter.view;

public interface ITeamDectView extends IBaseView {
}
