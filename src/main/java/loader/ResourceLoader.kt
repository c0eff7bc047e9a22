/*
 * Lets Glide load an Int resource id through a pluggable ResourceOpener. buildLoadData keys the
 * cache by the id alone. It returns a fetcher that opens the resource with the context's resources
 * and theme, hands the result to Glide and closes it through the same opener on cleanup. The
 * opener also names the data class Glide is told to expect.
 */
package loader

import android.content.Context
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

/** Glide loader of resource ids that opens each through [opener] with the context's theme. */
class ResourceLoader(private val context: Context, private val opener: ResourceOpener) : ModelLoader<Int, Any> {

    /**
     * Claims every Int, so Glide offers all Int models to this loader.
     */
    override fun handles(model: Int) = true

    override fun buildLoadData(model: Int, width: Int, height: Int, options: Options): ModelLoader.LoadData<Any> =
        ModelLoader.LoadData(ObjectKey(model), object : DataFetcher<Any> {
            private var data: Any? = null

            // Any exception from the opener is passed to onLoadFailed instead of propagating, so
            // the failure reaches Glide through its callback.
            override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Any>) {
                try {
                    data = opener.open(context.resources, model, context.theme)
                    callback.onDataReady(data)
                } catch (e: Exception) {
                    callback.onLoadFailed(e)
                }
            }

            // Closes only when open returned data; if open threw, the assignment never happened
            // and data is still null.
            override fun cleanup() {
                if (data != null) opener.close(data)
            }

            override fun cancel() {}

            @Suppress("UNCHECKED_CAST")
            override fun getDataClass() = opener.getDataClass() as Class<Any>

            // Reported as LOCAL because the data is read from the context's resources, not fetched
            // over a network.
            override fun getDataSource() = DataSource.LOCAL
        })
}
