package app.library

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.importer.TestTree
import app.testing.settle
import com.google.android.material.bottomnavigation.BottomNavigationView
import eu.eltator.ab.player.R
import eu.eltator.app.player.ui_main.ui.main.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Library tab as the user opens it (the bottom navigation); its view, found anew after other screens replaced it. */
fun MainActivity.libraryTab(): View {
    var tab: View? = null
    settle {
        findViewById<BottomNavigationView>(R.id.home_bottom_nav)?.selectedItemId = R.id.library
        val main = supportFragmentManager.findFragmentByTag("uiMain.MainFragment")
        tab = main?.childFragmentManager?.fragments?.firstOrNull { it is LibraryFragment }?.view
        tab?.isShown == true
    }
    return tab!!
}

/** The laid-out item views of the list [id] within this view. */
fun View.items(id: Int): List<View> {
    val list = findViewById<RecyclerView>(id) ?: return emptyList()
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** The Library tab's row [index]: its menu button, then the menu's item [itemId]. */
fun MainActivity.pickFromRowMenu(index: Int, itemId: Int) {
    var row: View? = null
    settle { row = libraryTab().items(R.id.detail_list).getOrNull(index); row != null }
    row!!.findViewById<View>(R.id.ab_menu_button).performClick()
    settle { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow != null }
    val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
    popup.performItemClick(null, (0 until popup.adapter.count).first { (popup.adapter.getItem(it) as MenuItem).itemId == itemId }, 0)
}

/** The titles the Library tab lists, top down. */
fun View.titles() = items(R.id.detail_list).map { it.findViewById<TextView>(R.id.ab_title).text.toString() }

/** The file picker's row that shows [name]. */
fun Activity.pickerRow(name: String): View? = findViewById<View>(android.R.id.content).items(R.id.file_picker_list)
    .firstOrNull { it.findViewById<TextView>(R.id.entry_text)?.text?.toString() == name }

/**
 * From the Library tab: the add button opens the file picker, whose footer adds [root] (served by
 * TestTree) through the system's folder picker; the root folder is then listed.
 */
fun MainActivity.addRootFolder(root: File): View {
    val tree = TestTree.serve(root)
    libraryTab().findViewById<View>(R.id.detail_action_button).performClick()
    var footer: View? = null
    settle { footer = findViewById(R.id.footer_button); footer != null }
    footer!!.performClick()
    settle { shadowOf(this).peekNextStartedActivityForResult() != null }
    val request = shadowOf(this).nextStartedActivityForResult
    assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.action)
    shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(tree))
    var row: View? = null
    settle { row = pickerRow(root.name); row != null }
    return row!!
}
