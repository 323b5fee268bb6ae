/*
 * Persists one driver as an ActiveAndroid row in the driver table, with each public field stored
 * in the column named by the constant beside it, so queries can filter on those names, as the
 * driverId lookups do.
 */
package com.cyvitia.driftallstars.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.Date;

@Table(name = Driver.TABLE_NAME)
public class Driver extends Model {

    public static final String TABLE_NAME = "driver";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_PHOTO = "photoUri";
    public static final String FIELD_WEIGHT = "weight";
    public static final String FIELD_DRIVER_ID = "driverId";
    public static final String FIELD_SUMMARY = "summary";
    public static final String FIELD_BIOGRAPHY = "biography";
    public static final String FIELD_COUNTRY = "country";
    public static final String FIELD_TIME_UPDATED = "timeUpdated";

    @Column(name = FIELD_NAME)
    public String name;

    @Column(name = FIELD_PHOTO)
    public String photoUri;

    @Column(name = FIELD_SUMMARY)
    public String summary;

    @Column(name = FIELD_BIOGRAPHY)
    public String biography;

    @Column(name = FIELD_COUNTRY)
    public String country;

    /**
     * Stamped when biography and country are saved; details whose stamp is more than a day old
     * count as stale.
     */
    @Column(name = FIELD_TIME_UPDATED, index = true)
    public Date timeUpdated;

    /**
     * List sort key, ascending. parseDrivers passes 0 as the default when the field is absent.
     * Integer rather than int, so a driver's weight can be null.
     */
    @Column(name = FIELD_WEIGHT)
    public Integer weight;

    /**
     * The column is unique, so saving a row with a driverId that is already stored replaces the
     * old row instead of failing.
     */
    @Column(name = FIELD_DRIVER_ID, onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    public String driverId;

}
