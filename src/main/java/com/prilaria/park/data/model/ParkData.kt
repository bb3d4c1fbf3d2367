/*
 * Declares the Room entities. ParkData keys a park by its id and keeps a full name that may be
 * null, and each other class holds only an id. Room names each table after its class, and the
 * DAO's "SELECT * FROM ParkData" relies on that.
 */
package com.prilaria.park.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A park, as the JSON of the park data server names its fields.
 */
@Entity
data class ParkData(@PrimaryKey val id: String, val fullName: String?)

/**
 * Being data classes, these compare by their id alone, so two instances with the same id are
 * equal.
 */
@Entity data class AlertData(@PrimaryKey val id: String)
@Entity data class EntranceData(@PrimaryKey val id: String)
@Entity data class ActivityData(@PrimaryKey val id: String)
@Entity data class CampgroundData(@PrimaryKey val id: String)
@Entity data class ParkFeeData(@PrimaryKey val id: String)
@Entity data class WeatherData(@PrimaryKey val id: String)
@Entity data class ContactData(@PrimaryKey val id: String)
@Entity data class VisitorData(@PrimaryKey val id: String)
@Entity data class GalleryData(@PrimaryKey val id: String)
@Entity data class ThingsTodoData(@PrimaryKey val id: String)
@Entity data class ReleaseData(@PrimaryKey val id: String)
@Entity data class WebcamData(@PrimaryKey val id: String)
@Entity data class PlaceData(@PrimaryKey val id: String)
