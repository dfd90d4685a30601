/*
 * Receives the DataEvent that requestData builds, on the caller's thread.
 */
package view;

import contract.BaseView;
import model.DataEvent;

public interface MainView extends BaseView {

    void onDataEvent(DataEvent dataEvent);
}
