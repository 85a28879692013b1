/*
 * Base fragment that inflates the layout a subclass names and looks up its RecyclerView.
 */
package online.lanvavex.app.flows.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * A fragment showing fragmentLayoutId(), whose RecyclerView listViewId() is exposed as list.
 */
abstract class ListFragment : Fragment() {
    lateinit var list: RecyclerView

    abstract fun listViewId(): Int

    abstract fun fragmentLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(fragmentLayoutId(), container, false)
        // !! throws if the layout has no view with listViewId(); list can be used only after
        // onCreateView.
        list = view.findViewById<RecyclerView>(listViewId())!!
        return view
    }
}
