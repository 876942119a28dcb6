/*
 * Shows the installed version name. After the user confirms in a dialog, it empties the stored
 * history and posts on the "clearShare" bus. Nothing is cleared unless onConfirm runs.
 */
package com.dalvotor.voicetranslate.ui.mine

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import bus.MessageBus
import com.dalvotor.voicetranslate.R
import com.dalvotor.voicetranslate.databinding.ActivityMineBinding
import com.dalvotor.voicetranslate.dialog.CleanCacheDialog
import com.dalvotor.voicetranslate.model.SpNameConfig
import util.SpUtils

/**
 * Shows the app's version and empties the translation history once the user confirms.
 */
class MineActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.tvTitle.setText(R.string.personal_center)
        binding.toolbar.imgLeft.setOnClickListener { finish() }
        // The version name comes from the package manager's record for this app's own package.
        binding.tvVersion.text =
            getString(R.string.app_version, packageManager.getPackageInfo(packageName, 0).versionName)
        binding.tvClean.setOnClickListener { showCleanDialog() }
    }

    private fun showCleanDialog() {
        // A new dialog is made on each tap, and its listener is set before show so it is in place
        // when the user confirms.
        val dialog = CleanCacheDialog()
        dialog.setConfirmClickListener(object : CleanCacheDialog.ConfirmClickListener {
            override fun onConfirm() {
                // The stored list goes first; MainActivity only clears the list in memory.
                SpUtils.put(this@MineActivity, SpNameConfig.voicData, "data_arry", "")
                MessageBus.get<Int>("clearShare").post(1)
                Toast.makeText(this@MineActivity, R.string.clean_histore_success, Toast.LENGTH_SHORT).show()
            }
        })
        // The tag names the dialog in the fragment manager.
        dialog.show(supportFragmentManager, "cleanCacheDialog")
    }
}
