/*
 * Runs under Robolectric and checks three paths: the ParkDatabase singleton, loading parks over
 * the API, and MainActivity storing them. The database test clears the cached instance by
 * reflection, races eight threads for a new one, then checks that inserting by id replaces the
 * stored row. Room work goes through offMain, and the start test polls the DAO until the loaded
 * parks appear.
 */
package com.prilaria.park

import com.prilaria.park.data.model.ParkData
import com.prilaria.park.data.source.local.ParkDatabase
import com.prilaria.park.data.source.remote.retrofit.ApiService

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.CyclicBarrier

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The park data server's tests need the stand-in: run them under stubs/server.sh.
 */
@RunWith(RobolectricTestRunner::class)
class ParkTest {

    /**
     * The server test compares the response to this list exactly, order included, while the start
     * test only needs the stored rows to contain all three.
     */
    private val yoseParks = listOf(
        ParkData("yose", "Yosemite National Park"),
        ParkData("depo", "Devils Postpile National Monument"),
        ParkData("seki", "Sequoia and Kings Canyon National Parks"))

    // Room refuses the main thread, where Robolectric runs the test.
    private fun <T : Any> offMain(call: () -> T): T = Single.fromCallable(call).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun databaseIsKeptAndReplacesParksByTheirId() {
        // Threads racing from an empty cache get one instance.
        ParkDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        val app = RuntimeEnvironment.getApplication()
        // There are eight rails on their own threads, one item each, so no getDatabase call starts
        // until all eight are waiting. A barrier larger than eight would leave await blocked
        // forever.
        val barrier = CyclicBarrier(8)
        val databases = Flowable.range(0, 8).parallel(8).runOn(Schedulers.newThread())
            .map { barrier.await(); ParkDatabase.getDatabase(app) }.sequential().distinct().toList().blockingGet()
        val database = ParkDatabase.getDatabase(app)
        // The later call must return that same instance, so the one the racers built is also the
        // one that stays cached.
        assertEquals(listOf(database), databases)
        val parkDao = database.getParkDao()

        val parks = offMain {
            // Clearing first leaves only the rows inserted below, whatever earlier tests stored.
            database.clearAllTables()
            parkDao.insertParks(listOf(ParkData("a", "Old name"), ParkData("b", "Second")))
            // Id "a" conflicts, so REPLACE drops the "Old name" row for the new one and leaves "b"
            // untouched.
            parkDao.insertParks(listOf(ParkData("a", "New name")))
            parkDao.getParks()
        }
        // The query has no ORDER BY, so the rows are sorted before the list is compared.
        assertEquals(listOf(ParkData("a", "New name"), ParkData("b", "Second")), parks.sortedBy { it.id })
    }

    @Test
    fun apiServiceLoadsTheParksOfYoseJson() {
        val response = ApiService.create().loadParkData().blockingFirst()

        assertEquals(200, response.code())
        assertEquals(yoseParks, response.body())
    }

    @Test
    fun startStoresTheLoadedParks() {
        // setup() runs onCreate, which subscribes on the io scheduler and returns at once, so the
        // insert lands later and must be polled for.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val parkDao = ParkDatabase.getDatabase(activity).getParkDao()

        // Each round sleeps 100 ms, so the ten seconds allow about a hundred polls before the
        // final assertion fails.
        val end = System.currentTimeMillis() + 10_000
        var parks: List<ParkData>
        do {
            Thread.sleep(100)
            parks = offMain { parkDao.getParks() }
        } while (!parks.containsAll(yoseParks) && System.currentTimeMillis() < end)
        assertTrue(parks.containsAll(yoseParks))
    }
}
