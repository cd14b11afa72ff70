package com.mirivo.drivinglicenceverificationpakistan.responce_model;

import java.util.List;

/**
 * Gson model of the licence API's response: its "data" is a list of rows, each row a list of strings.
 */
public class KpkDrivingLicenceData {

    private List<List<String>> data;

    public List<List<String>> getData() {
        return data;
    }
}
