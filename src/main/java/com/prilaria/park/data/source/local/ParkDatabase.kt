/*
 * Defines the app's Room database over fourteen entity tables and exposes one DAO getter each,
 * reached through a lazily built instance held in the companion object. Callers first call
 * getDatabase and then read and write only through the DAO getters, whose bodies Room generates
 * along with the concrete database class. The instance is shared process-wide, so every caller
 * works against the same open database file.
 */
package com.prilaria.park.data.source.local

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.prilaria.park.data.model.ActivityData
import com.prilaria.park.data.model.AlertData
import com.prilaria.park.data.model.CampgroundData
import com.prilaria.park.data.model.ContactData
import com.prilaria.park.data.model.EntranceData
import com.prilaria.park.data.model.GalleryData
import com.prilaria.park.data.model.ParkData
import com.prilaria.park.data.model.ParkFeeData
import com.prilaria.park.data.model.PlaceData
import com.prilaria.park.data.model.ReleaseData
import com.prilaria.park.data.model.ThingsTodoData
import com.prilaria.park.data.model.VisitorData
import com.prilaria.park.data.model.WeatherData
import com.prilaria.park.data.model.WebcamData
import com.prilaria.park.data.source.local.dao.ActivityDao
import com.prilaria.park.data.source.local.dao.AlertDao
import com.prilaria.park.data.source.local.dao.CampgroundDao
import com.prilaria.park.data.source.local.dao.ContactDao
import com.prilaria.park.data.source.local.dao.EntranceDao
import com.prilaria.park.data.source.local.dao.GalleryDao
import com.prilaria.park.data.source.local.dao.ParkDao
import com.prilaria.park.data.source.local.dao.ParkFeeDao
import com.prilaria.park.data.source.local.dao.PlaceDao
import com.prilaria.park.data.source.local.dao.ReleaseDao
import com.prilaria.park.data.source.local.dao.ThingsTodoDao
import com.prilaria.park.data.source.local.dao.VisitorDao
import com.prilaria.park.data.source.local.dao.WeatherDao
import com.prilaria.park.data.source.local.dao.WebcamDao

/**
 * With exportSchema false no schema JSON is written at build time; because the builder below uses
 * destructive fallback, raising version above 2 without a matching migration drops and recreates
 * every table, losing cached rows.
 */
@Database(
    entities = [ParkData::class,
                AlertData::class,
                EntranceData::class,
                ActivityData::class,
                CampgroundData::class,
                ParkFeeData::class,
                WeatherData::class,
                ContactData::class,
                VisitorData::class,
                GalleryData::class,
                ThingsTodoData::class,
                ReleaseData::class,
                WebcamData::class,
                PlaceData::class],
    version = 2, exportSchema = false
)

abstract class ParkDatabase : RoomDatabase() {

    /**
     * Room generates each getter's body, so adding a DAO here also needs its entity listed in the
     * annotation above.
     */
    abstract fun getParkDao(): ParkDao
    abstract fun getAlertDao(): AlertDao
    abstract fun getEntranceDao(): EntranceDao
    abstract fun getActivityDao(): ActivityDao
    abstract fun getCampgroundDao(): CampgroundDao
    abstract fun getParkFeeDao(): ParkFeeDao
    abstract fun getWeatherDao(): WeatherDao
    abstract fun getContactDao(): ContactDao
    abstract fun getVisitorDao(): VisitorDao
    abstract fun getGalleryDao(): GalleryDao
    abstract fun getThingsTodoDao(): ThingsTodoDao
    abstract fun getReleaseDao(): ReleaseDao
    abstract fun getWebcamDao(): WebcamDao
    abstract fun getPlaceDao(): PlaceDao

    companion object {
        /**
         * Volatile makes the write done inside the lock visible to threads taking the unlocked
         * fast path, so none of them sees a half-published reference.
         */
        @Volatile
        private var INSTANCE: ParkDatabase? = null

        fun getDatabase(context: Context): ParkDatabase {
            // Double-checked locking: the outer check skips the lock once built, and the inner
            // check stops two threads that both saw null from each building a database.
            return INSTANCE ?: synchronized(this) {
                    // The application context is passed so the long-lived instance never keeps a
                    // shorter-lived context such as an Activity alive.
                    INSTANCE ?: Room.databaseBuilder(
                        context.applicationContext,
                        ParkDatabase::class.java,
                        "yose_park_database")
                        .fallbackToDestructiveMigration().build()
                        .also { INSTANCE = it }
            }
        }
    }
}
