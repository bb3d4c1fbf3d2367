package com.prilaria.park

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.prilaria.park.data.source.local.ParkDatabase
import com.prilaria.park.data.source.remote.retrofit.ApiService
import com.prilaria.park.util.Varargs

import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The start: loads the parks off the main thread and keeps them in ParkDatabase. A failure is logged.
 */
class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parkDao = ParkDatabase.getDatabase(this).getParkDao()
        ApiService.create().loadParkData()
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                val parks = response.body()
                if (parks != null) parkDao.insertParks(parks) else Log.e(Varargs.DEV_ERROR, response.toString())
            }, { error -> Log.e(Varargs.DEV_ERROR, error.toString(), error) })
    }
}
