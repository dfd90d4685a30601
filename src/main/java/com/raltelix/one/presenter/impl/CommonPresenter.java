/*
 * Adds nothing to BasePresenter; it only fixes the view type to BaseView.
 */
package com.raltelix.one.presenter.impl;

import com.raltelix.one.base.mvp.BasePresenter;

import contract.BaseView;

public class CommonPresenter extends BasePresenter<BaseView> {

    public CommonPresenter(BaseView view) {
        super(view);
    }
}
