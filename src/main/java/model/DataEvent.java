/*
 * Immutable holder for the request string that one MainPresenter call was made with.
 */
package model;

/**
 * The data that MainPresenter hands to MainView for one request.
 */
public class DataEvent {

    public final String request;

    public DataEvent(String request) {
        this.request = request;
    }
}
