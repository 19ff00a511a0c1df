/*
 * Holds only a county's name, readable through getAreaName; no setter is declared.
 */
package com.fennoza.lookforme.citypicker.address;

public class County {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
