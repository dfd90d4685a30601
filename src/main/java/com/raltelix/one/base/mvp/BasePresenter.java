/*
 * Stores the view a presenter reports to. It is set once in the constructor, and subclasses call
 * it directly.
 */
package com.raltelix.one.base.mvp;

import contract.BaseView;

/**
 * Holds the view that a presenter reports to.
 */
public class BasePresenter<V extends BaseView> {

    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }
}
