/*
 * Keeps a video id and initialized and playing flags for a player screen across recreation,
 * writing them to the Bundle in onSaveInstanceState and reading them back in onViewCreated under
 * keys built from the subclass's getKeyPrefix(). onViewCreated also stores the root view and
 * activity, which the view lookups use, so it must run before findRequiredView or
 * findViewInAncestors: both dereference rootView with !!. onDestroyView drops the activity and
 * clears both flags but leaves the video id and root view in place.
 */
package app.rewards

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.ixritec.common.gui.base.ActivityDelegate

abstract class BaseYouTubeFragment : ActivityDelegate() {
    private var rootView: View? = null
    private var activity: Activity? = null
    private var initialized = false
    private var playing = false
    private var videoId: String? = null
    /**
     * Prefix for the three Bundle keys; "youtube" gives "youtubeVideoId", "youtubeInitialized" and
     * "youtubePlaying", so distinct prefixes keep instances apart in one Bundle.
     */
    abstract fun getKeyPrefix(): String
    /**
     * Null when the view is detached or its parent is not a ViewGroup, which ends the climb in
     * findViewInAncestors.
     */
    private fun getParentGroup(view: View): ViewGroup? {
        val parent = view.parent
        return if (parent is ViewGroup) parent else null
    }

    protected fun findRequiredView(id: Int): View {
        return rootView!!.findViewById(id)
    }

    protected fun getActivity(): Activity? {
        return activity
    }

    /**
     * Finds a view by id below an ancestor of the root view. In portrait the lookup
     * starts four levels up, otherwise two levels up.
     */
    protected fun findViewInAncestors(id: Int): View? {
        var view: View?
        val isPort = activity != null
                && activity!!.resources != null
                && activity!!.resources.configuration != null && activity!!.resources.configuration!!.orientation == Configuration.ORIENTATION_PORTRAIT
        // Portrait needs an attached activity whose configuration says portrait, so after
        // onDestroyView the two-level branch is taken; any missing ancestor on the way makes the
        // result null.
        if (isPort) {
            view = getParentGroup(rootView!!)
            view = view?.let { getParentGroup(it) }
            view = view?.let { getParentGroup(it) }
            view = view?.let { getParentGroup(it) }
            view = view?.findViewById(id)
        } else {
            view = getParentGroup(rootView!!)
            view = view?.let { getParentGroup(it) }
            view = view?.findViewById(id)
        }
        return view
    }

    /**
     * Overwrites all three values at once, including with null or false.
     */
    fun restoreState(videoId: String?, initialized: Boolean, playing: Boolean) {
        this.videoId = videoId
        this.initialized = initialized
        this.playing = playing
    }

    protected fun getVideoId(): String? {
        return videoId
    }

    protected fun isInitialized(): Boolean {
        return initialized
    }

    protected fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    protected fun isPlaying(): Boolean {
        return playing
    }

    protected fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    protected fun setVideoId(videoId: String?) {
        this.videoId = videoId
    }

    //***************************  LIFECYCLE ***************************
    override fun onViewCreated(activity: Activity, view: View, savedInstanceState: Bundle?) {
        // Stored before the restore so subclasses that call super first can use the lookups right
        // after.
        rootView = view
        this.activity = activity
        //restore state
        if (savedInstanceState != null) {
            // Missing keys fall back to null and false, the same as a first start.
            restoreState(
                savedInstanceState.getString(getKeyPrefix() + "VideoId", null),
                savedInstanceState.getBoolean(getKeyPrefix() + "Initialized", false),
                savedInstanceState.getBoolean(getKeyPrefix() + "Playing", false)
            )
        }
    }

    /**
     * All three values are written on every save, including a null video id.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(getKeyPrefix() + "VideoId", videoId)
        outState.putBoolean(getKeyPrefix() + "Initialized", initialized)
        outState.putBoolean(getKeyPrefix() + "Playing", playing)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // With the activity cleared, getActivity() returns null, so callbacks arriving later see
        // no activity; videoId is kept.
        activity = null
        initialized = false
        playing = false
    }
}
