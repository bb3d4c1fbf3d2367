package com.prilaria.park.data.source.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.prilaria.park.data.model.ParkData

@Dao
interface ParkDao {

    // Every start loads the list again: a park with a stored id replaces the stored one.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertParks(parks: List<ParkData>)

    @Query("SELECT * FROM ParkData")
    fun getParks(): List<ParkData>
}

@Dao interface AlertDao
@Dao interface EntranceDao
@Dao interface ActivityDao
@Dao interface CampgroundDao
@Dao interface ParkFeeDao
@Dao interface WeatherDao
@Dao interface ContactDao
@Dao interface VisitorDao
@Dao interface GalleryDao
@Dao interface ThingsTodoDao
@Dao interface ReleaseDao
@Dao interface WebcamDao
@Dao interface PlaceDao
