/*
 * Hosts the main navigation: a drawer whose menu drives a NavController, with a header that shows
 * the signed-in user and offers close and logout actions. onCreate subscribes to Session.events so
 * each profile update refills the header. It also sends an optional "to_screen" extra to the main
 * menu destination, and in landscape it lays the drawer menu out as a two-column grid. The
 * companion builds intents that start a fresh task; the payouts, cashback and chest variants
 * target LaunchActivity instead of this class. Back first pops the nav host's own stack and exits
 * only on a second press within two seconds.
 */
package com.ixritec.common.gui.activities

import app.store.AppStoreOpener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.internal.NavigationMenuPresenter
import com.google.android.material.internal.NavigationMenuView
import com.google.android.material.navigation.NavigationView
import com.imaylike.mncoins.R
import com.ixritec.common.gui.base.BaseActivity
import com.squareup.picasso.Picasso
import app.localization2.AppUtils
import app.databinding.MainLayoutBinding
import session.ProfileResult
import session.Session
import transformations.AvatarTransformation
import utils.isLandscape

class MainActivity : BaseActivity<MainLayoutBinding>() {

    companion object {
        /**
         * Clears any existing task and starts a new one. A null toScreen leaves out the extra, so
         * onCreate then does no initial navigation.
         */
        fun createIntent(context: Context, toScreen: String?): Intent {
            val intent = Intent(context.applicationContext, MainActivity::class.java)
            if (toScreen != null) {
                intent.putExtra("to_screen", toScreen)
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            return intent
        }

        fun createPayoutsIntent(context: Context): Intent {
            val intent = Intent(context.applicationContext, LaunchActivity::class.java)
            intent.putExtra("to_screen", "PAYOUTS")
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            return intent
        }

        fun createCashbackIntent(context: Context): Intent {
            val intent = Intent(context.applicationContext, LaunchActivity::class.java)
            intent.putExtra("to_screen", "CASHBACK")
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            return intent
        }

        fun createChestIntent(context: Context): Intent {
            val intent = Intent(context.applicationContext, LaunchActivity::class.java)
            intent.putExtra("to_screen", "CHEST")
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            return intent
        }
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast. The starting value
     * of 0 means the first press at the root always shows the toast instead of exiting.
     */
    private var lastBackPressTime: Long = 0

    private val userObserver = Observer<ProfileResult> { onUserChanged(it) }

    private fun onUserChanged(event: ProfileResult?) {
        event?.let { navEvent -> bindDrawerUser(navEvent) }
    }

    /**
     * The header is filled only when the response carries a user; otherwise its views keep what
     * they showed before. The tinted placeholder is shown while Picasso loads the avatar.
     */
    private fun bindDrawerUser(drawerUser: ProfileResult) {
        val drawerHeaderView = binding.navView.getHeaderView(0)
        val responseDto = drawerUser.response
        val userDto = responseDto?.user

        userDto?.let { dto ->
            val placeholder = utils.getDrawable(R.drawable.ic_account_help)!!.also {
                val drawableColor = utils.getColor(R.color.main_nav_drawer_text_color)
                it.setTint(drawableColor)
            }

            val drawerMenuUserIconIv =
                drawerHeaderView.findViewById<ImageView>(R.id.drawer_menu_user_icon_iv)
            val drawerMenuUsernameTv =
                drawerHeaderView.findViewById<TextView>(R.id.drawer_menu_username_tv)
            val drawerMenuUserEmailTv =
                drawerHeaderView.findViewById<TextView>(R.id.drawer_menu_user_email_tv)
            Picasso.get()
                .load(dto.avatarUrl)
                .placeholder(placeholder)
                .transform(AvatarTransformation())
                .into(drawerMenuUserIconIv)
            drawerMenuUsernameTv.text = dto.username
            drawerMenuUserEmailTv.text = dto.email
        }
    }

    private fun setupNavigationMenuGrid() {
        // Only landscape changes the layout. It reaches the menu's RecyclerView by reflection
        // through the private fields "presenter" and "menuView", and getDeclaredField throws
        // NoSuchFieldException if either field is absent.
        if (this.isLandscape) {
            // Reflectively access the NavigationMenuView and set the layout manager for a 2-column grid
            val navViewId = R.id.nav_view
            val navigationView: NavigationView = binding.root.findViewById(navViewId)

            val f0 = navigationView.javaClass.getDeclaredField("presenter").also {
                it.isAccessible = true
            }
            val presenter: NavigationMenuPresenter = f0.get(navigationView) as NavigationMenuPresenter

            val f1 = presenter::class.java.getDeclaredField("menuView").also { it.isAccessible = true }
            val menuView = f1.get(presenter) as NavigationMenuView

            val layoutManager = GridLayoutManager(this, 2)
            layoutManager.spanSizeLookup = GridSpanLookup()

            menuView.layoutManager = layoutManager
        }
    }

    fun closeDrawer() {
        binding.drawerLayout.close()
    }

    fun openDrawer() {
        binding.drawerLayout.open()
    }

    fun findMenuItem(itemId: Int): MenuItem {
        return binding.navView.menu.findItem(itemId)
    }

    override fun onBackPressed() {
        // These are the fragments inside the nav host; any entry on their back stack is popped
        // before exiting is considered.
        val navHostFragments = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        if (navHostFragments.backStackEntryCount >= 1) {
            navHostFragments.popBackStack()
        } else {
            // For example, a press at t=10000 stores the time and shows the toast. A second press
            // at t=11500 passes 10000+2000 > 11500 and exits, while a press at t=12500 only shows
            // the toast again.
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                super.onBackPressed()
            } else {
                lastBackPressTime = System.currentTimeMillis()
                Toast.makeText(this, R.string.main_base_press_again_to_exit, Toast.LENGTH_SHORT).show();
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // userObserver refills the drawer header for each ProfileResult delivered here, with this
        // activity as the lifecycle owner.
        Session.events.observe(this, userObserver)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        binding.navView.setupWithNavController(navController)

        val toScreen = intent.getStringExtra("to_screen")
        // This jump runs only on a fresh start, so an activity recreated from saved state does not
        // repeat it. popUpTo with inclusive true replaces any existing main menu entry instead of
        // stacking a second one.
        if (savedInstanceState == null && toScreen != null) {
            val args = Bundle().also {
                it.putString("to_screen", toScreen)
            }
            navController.navigate(R.id.nav_main_menu, args, NavOptions.Builder().setPopUpTo(R.id.nav_main_menu, true).build())
        }

        // This replaces the item listener that setupWithNavController installed, so every item now
        // goes through onNavigationItemSelected.
        binding.navView.setNavigationItemSelectedListener {
            onNavigationItemSelected(navController, this, it)
        }

        val headerView = binding.navView.getHeaderView(0)
        val drawerMenuCloseIv = headerView.findViewById<ImageView>(R.id.drawer_menu_close_iv)
        val drawerMenuLogoutTv = headerView.findViewById<TextView>(R.id.drawer_menu_logout_tv)
        drawerMenuCloseIv.setOnClickListener { onCloseDrawerClicked(this, it) }
        drawerMenuLogoutTv.setOnClickListener { onLogoutClicked(this, it) }

        setupNavigationMenuGrid()
    }

    private class GridSpanLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * Position 0 takes both spans and every later item takes one, so items from position 1
         * onward pair up two per row.
         */
        override fun getSpanSize(position: Int) = if ((position == 0)) 2 else 1 // first item spans both columns
    }

    override fun getBindingInflater(): (LayoutInflater) -> MainLayoutBinding = MainLayoutBinding::inflate
}

private fun onCloseDrawerClicked(activity: MainActivity, view: View) = activity.closeDrawer()

private fun onLogoutClicked(activity: MainActivity, view: View) {
    AppStoreOpener.logout(activity)
}

/**
 * The agreement and privacy pages open only inside a block passed to AppUtils.runWhenOnline. Any
 * other item id is used directly as a navigation target. The drawer closes and true is returned
 * for every item, so the selection counts as handled whatever runWhenOnline does with its block.
 */
private fun onNavigationItemSelected(
    navController: NavController,
    activity: MainActivity,
    item: MenuItem
): Boolean {
    when (item.itemId) {
        R.id.nav_user_agreement -> {
            AppUtils.runWhenOnline {
                navController.navigate(R.id.nav_user_agreement)
            }
        }

        R.id.nav_privacy -> {
            AppUtils.runWhenOnline {
                navController.navigate(R.id.nav_privacy)
            }
        }

        else -> {
            // Each remaining menu item id must match a destination or action in the nav graph;
            // otherwise NavController.navigate throws IllegalArgumentException.
            navController.navigate(item.itemId)
        }
    }
    activity.closeDrawer()
    return true
}
