package com.cyvitia.driftallstars.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.Date;

@Table(name="Driver")
public class Driver extends Model
{
    /**
     * Saving a driver whose driverId is already stored replaces that row instead of failing on the
     * unique constraint.
     */
    @Column(name="driverId", onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    public String driverId;

    @Column(name="name")
    public String name;

    @Column(name="country")
    public String country;

    @Column(name="photoUri")
    public String photoUri;

    /**
     * Integer rather than int, so a driver's weight can be null.
     */
    @Column(name="weight")
    public Integer weight;

    @Column(name="summary")
    public String summary;

    @Column(name="biography")
    public String biography;

    @Column(name="time_updated")
    public Date timeUpdated;
}
