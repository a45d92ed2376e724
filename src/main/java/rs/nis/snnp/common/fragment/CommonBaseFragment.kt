/*
 * Base fragment, generic over its show-data type, that stores that data and offers overridable
 * hooks which do nothing by default, covering back handling, location updates, background
 * transitions and JSON state saving. refreshData is the one concrete flow: it hands the subclass's
 * __refreshData to a new background thread.
 */
package rs.nis.snnp.common.fragment

import android.util.Log
import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.data.LatLngData

abstract class CommonBaseFragment<T:FragmentShowDataBase> : androidx.fragment.app.Fragment {

    val TAG = javaClass.name

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    fun setFragmentShowData1(fragmentShowData: FragmentShowDataBase){
        this.fragmentShowData = fragmentShowData as T
    }

    open fun onBackPressedFragmentProcess(): Boolean {
        // If here, fragment can close
        return true
    }
    open fun closeFragment(){}
    open fun updateCurrentLocationByDevice(location: LatLngData){}
    open fun setMapCenterByLocation(location: LatLngData, withInitialZoom: Boolean){}
    open fun detectedMoveUserWithCar(){}
    open fun goToBackground(){}
    open fun goFromBackground(){}
    open fun changeToOtherFragment(){}

    protected var fragmentShowData: T? = null

    open fun getFragmentShowDataFun(): T? {
        return fragmentShowData
    }

    open fun refreshData() {
        Log.i(TAG, "refreshData ")
        Thread {
            // Locking on the fragment makes overlapping refreshData calls run one after another,
            // so a second refresh waits until the first finishes.
            synchronized(this) {
                __refreshData()
            }
        }.start()
    }

    /**
     * Runs on a worker thread, so implementations must post any view changes back to the main
     * thread.
     */
    protected abstract fun __refreshData()

    open fun setSavedJsonInstanceState(json: String){}
    open fun getJsonForOnSaveInstanceState(): String?{return null}

    companion object

}
