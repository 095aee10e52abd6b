package com.pridedex.lili.view.activity.mine

import android.os.Bundle
import android.view.View
import com.foundation.base.mvp.CommonActivity
import com.pridedex.interfaces.presenter.IAutographPresenter
import com.pridedex.interfaces.view.IAutographActivity
import com.pridedex.lili.databinding.ActivityDatingSignatureBinding

/** "ui/mine/autograph": edits the signature, the profile's description that edit profile shows. */
class DatingSignatureActivity : CommonActivity(), IAutographActivity {
    lateinit var autographPresenter: IAutographPresenter

    private lateinit var binding: ActivityDatingSignatureBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDatingSignatureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.icToolBar.fbvd6.text = "个性签名"
        binding.icToolBar.llBack.setOnClickListener { finish() }
        // No suggested signatures in this build: the tips row with its replace button stays hidden.
        binding.llTips.visibility = View.GONE
        binding.tvSubmit.setOnClickListener {
            startLoading()
            autographPresenter.saveAutograph(binding.etAutograph.text.toString().trim())
        }
        autographPresenter.onCreate(this)
        autographPresenter.getAutograph()
    }

    /** Fills the editor unless the user has begun typing. */
    override fun onAutograph(autograph: String) {
        if (binding.etAutograph.text.isEmpty()) binding.etAutograph.setText(autograph)
    }

    override fun onSaveAutograph(success: Boolean, message: String) {
        stopLoading()
        showToast(message)
        if (success) finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        autographPresenter.onDestroy(this)
    }
}
