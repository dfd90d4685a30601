/*
 * Adds nothing to BasePresenter beyond fixing the view type to SportRecordView.
 */
package com.raltelix.one.presenter.impl;

import com.raltelix.one.base.mvp.BasePresenter;

import contract.SportRecordView;

public class SportRecordPresenter extends BasePresenter<SportRecordView> {

    public SportRecordPresenter(SportRecordView view) {
        super(view);
    }
}
