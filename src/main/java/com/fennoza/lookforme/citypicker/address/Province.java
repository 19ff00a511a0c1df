/*
 * Holds one province's id, name and cities; the province wheel of CityPickerDialog shows areaName.
 */
package com.fennoza.lookforme.citypicker.address;

import java.util.ArrayList;
import java.util.List;

public class Province {
    private String areaId;
    private String areaName;
    /**
     * Starts empty and is never replaced. getCities returns this same list, so callers fill it by
     * adding to it.
     */
    private List<City> cities = new ArrayList<>();

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public List<City> getCities() {
        return cities;
    }
}
