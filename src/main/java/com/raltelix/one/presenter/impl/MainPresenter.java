/*
 * Wraps a request string in a DataEvent and hands it straight back to the MainView, synchronously
 * on the caller's thread.
 */
package com.raltelix.one.presenter.impl;

import com.raltelix.one.base.mvp.BasePresenter;

import model.DataEvent;
import view.MainView;

public class MainPresenter extends BasePresenter<MainView> {

    public MainPresenter(MainView view) {
        super(view);
    }

    public void requestData(String request) {
        view.onDataEvent(new DataEvent(request));
    }
}
