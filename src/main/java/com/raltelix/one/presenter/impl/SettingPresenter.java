/*
 * Adds nothing to BasePresenter beyond fixing the view type to SettingView.
 */
package com.raltelix.one.presenter.impl;

import com.raltelix.one.base.mvp.BasePresenter;

import contract.SettingView;

public class SettingPresenter extends BasePresenter<SettingView> {

    public SettingPresenter(SettingView view) {
        super(view);
    }
}
