package images

import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * The coin pictures that game texts show inline, on the host of the game icons.
 */
fun imageUrlForIndex(index: Int): String = "https://api.app.example/images/coin_$index.png"

fun defaultImageUrl(): String = imageUrlForIndex(0)

/**
 * Loads the picture at the url into this view; onSuccess runs once it shows.
 */
/**
 * Game pictures: a view shows the picture at the url, when there is one.
 */
object ImageLoader {
    fun loadImage(view: ImageView, url: String?) {
        // A null or empty url leaves the view as it is.
        if (!url.isNullOrEmpty()) Picasso.get().load(url).into(view)
    }
}

/**
 * Errors are ignored, and onSuccess then never runs.
 */
fun ImageView.loadFromUrl(url: String, onSuccess: () -> Unit) {
    Picasso.get().load(url).into(this, object : Callback {
        override fun onSuccess() = onSuccess()

        override fun onError(e: Exception) {}
    })
}
