/*
 * Shows and edits the signed-in user's own profile: account fields such as nickname and avatar,
 * detail fields such as age, height and hometown, the album, short videos, a voice signature and
 * new-user reward tasks. The injected presenter fetches data and reports back through the
 * IInfoEditActivity callbacks, which fill the views and keep the latest client and profile. Each
 * picker or popup sends its changed field as a one-entry map through updateClient or
 * updateProfile; the labels change only when the next client or profile callback arrives. onResume
 * asks for the profile and the role-dependent data again each time the page returns to the
 * foreground. Back navigation may first show a task-retention or reward popup before the page
 * closes.
 */
package com.pridedex.lili.view.activity.mine

import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import audio.AudioPlayerCallback
import audio.AudioPlayerManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.foundation.base.mvp.CommonActivity
import com.foundation.base.utils.ClickUtils
import com.foundation.base.utils.ProfileOptions
import com.foundation.base.widget.TheLinearLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopupext.popup.CityPickerPopup
import com.lxj.xpopupext.popup.TimePickerPopup
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.CoverEntity
import com.pridedex.interfaces.entities.ProfileEntity
import com.pridedex.interfaces.entities.ShortVideoEntity
import com.pridedex.interfaces.entities.TaskResponse
import com.pridedex.interfaces.entities.VoiceAuditEntity
import com.pridedex.interfaces.presenter.IInfoEditPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IInfoEditActivity
import com.pridedex.lili.adapter.VideoGridAdapter
import com.pridedex.lili.databinding.ActivityEditUserInformationBinding
import com.pridedex.lili.target.adapter.EditAlbumAdapter
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.target.view.dialog.TaskRetentionPopup
import com.pridedex.lili.view.popup.CommonTipPopup
import com.pridedex.lili.view.popup.InputPopup
import com.pridedex.lili.view.popup.UploadAvatarPopup
import com.wcn.yinian.R
import imageloader.ImageLoader
import java.io.File
import java.util.Calendar
import javax.inject.Inject
import org.apache.log4j.Logger
import picker.OptionPickerPopup
import popup.PopupKit

class EditUserInformationActivity : CommonActivity(), IInfoEditActivity {

    companion object {
        private val logger: Logger = Logger.getLogger(EditUserInformationActivity::class.java)
    }

    @Inject
    lateinit var infoEditPresenter: IInfoEditPresenter
    @Inject
    lateinit var loginService: ILoginSupport
    @Inject
    lateinit var routerService: IRouterManager

    private lateinit var binding: ActivityEditUserInformationBinding
    // 存储个人资料
    private var profile: ProfileEntity? = null
    private val shortVideoList: MutableList<CoverEntity> by lazy { ArrayList<CoverEntity>() }
    // 存储个人信息
    private var client: ClientEntity? = null
    private val albumBean: MutableList<CoverEntity> by lazy { ArrayList<CoverEntity>() }

    /**
     * On success, stores the profile that the edit handlers check before opening a picker, then
     * fills each label; blank fields show the placeholder "待完善". On failure only the message is
     * shown and any profile already stored is kept.
     */
    override fun onProfileResponse(success: Boolean, profile: ProfileEntity?, message: String) {
        // 存储个人资料
        if (success) {
            // A success result is expected to carry a profile; the non-null assertion throws
            // otherwise. After this line the parameter is smart-cast to non-null for the rest of
            // the block.
            this.profile = profile!!
            // Each task label is visible only while the profile reports that task as still open.
            tvTaskUploadAvatar.visibility = if (profile.isHasTaskHead()) View.VISIBLE else View.GONE
            tvTaskUploadAlbum.visibility = if (profile.isHasTaskAlbum()) View.VISIBLE else View.GONE
            tvTaskEditInfo.visibility = if (profile.isHasTaskInformation()) View.VISIBLE else View.GONE
            if (TheConstants.isTyUi()) {
                binding.root.findViewWithTag<View>("newskin_edit_reward")?.visibility =
                    if (profile.isHasTaskInformation()) View.VISIBLE else View.GONE
            }
            // Age is text with a unit appended, so an age of "25" shows as "25岁".
            tvAge.text = if (profile.age.isNullOrBlank()) "待完善" else profile.age+"岁"
            tvHeight.text = if (profile.height.isNullOrBlank()) "待完善" else profile.height.toString()
            // The codes match the choices written by onEditMarry: 0, 2 and 3 have labels, and any
            // other code, including 1, shows the placeholder.
            tvMarried.text = when (profile.marital_status) {
                0 -> "单身"
                2 -> "离异"
                3 -> "单亲"
                else -> "待完善"
            }
            tvSalary.text = if (profile.income.isNullOrBlank()) "待完善" else profile.income.toString()
            tvDescription.text = profile.description
            // Only code 1 maps to "男"; every other value, including an unset one, shows "女".
            tvSex.text = if (profile.sex == 1) "男" else "女"
            tvBirthday.text = profile.birthday
            tvConstellation.text = profile.constellation // 星座
            tvHometown.text = if (profile.hometown.isNullOrBlank()) "待完善" else profile.hometown // 籍贯
            tvOccupation.text = if (profile.occupation.isNullOrBlank()) "待完善" else profile.occupation //  职业
            tvWeight.text = if (profile.weight.isNullOrBlank()) "待完善" else profile.weight // 体重
            tvLiveSituation.text = if (profile.living_situation.isNullOrBlank()) "待完善" else profile.living_situation
            // Boolean fields show "是" for true and "否" for false; no placeholder is used for them.
            tvAcceptDate.text = if (profile.is_accept_date) "是" else "否"
            tvHasHouse.text = if (profile.has_house) "是" else "否"
            tvHasCar.text = if (profile.has_car) "是" else "否"
        } else {
            showToast(message)
        }
    }

    /**
     * Stores the client that onEditNickname and onOccupation require, shows the nickname or note
     * text and loads the avatar as a circle.
     */
    override fun onClientResponse(success: Boolean, client: ClientEntity?, message: String) {
        if (success) {
            // A successful response without a client is ignored silently and leaves any earlier
            // client in place.
            client ?: return
            this.client = client
            tvNickname.text = client.getNoteOrNickname()
            // The avatar URL is asserted non-null, so a client without an avatar throws here.
            ImageLoader.getInstance().loadImage(
                this,
                client.avatar!!,
                CircleCrop(),
                ivAvatar)
        } else {
            showToast(message)
        }
    }

    /**
     * Ends the loading state that selectAvatar starts before the upload. On success, both client
     * and profile are requested again, so the new avatar and the task labels refresh.
     */
    override fun onUploadAvatar(z: Boolean, message:String) {
        showToast(message)
        stopLoading()
        if (z){
            infoEditPresenter.requestClient()
            infoEditPresenter.requestProfile()
        }
    }

    /**
     * Keeps its own copy of the list in albumBean and hands the received list to the album
     * adapter.
     */
    override fun onCoverUpdate(albumList: List<CoverEntity>) {
        albumBean.clear()
        albumBean.addAll(albumList)
        coverAdapter.setNewData(albumList)
    }

    /**
     * The binding must be inflated and set before initView, because every view getter below reads
     * binding and throws while it is unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditUserInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only in the Ty skin, the status bar is tinted light and a spacer view reserves room
        // under it.
        if (TheConstants.isTyUi()) {
            com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, Color.parseColor("#FFF7F9"))
            com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, true)
            applyNewskinStatusBarInset()
        }
        // The presenter is attached before initView, because initView ends with requestClient.
        infoEditPresenter.onCreate(this)
        initView()
    }

    /**
     * Sizes a spacer view so that content starts below the status bar. If the layout has no view
     * with this tag, nothing is installed.
     */
    private fun applyNewskinStatusBarInset() {
        val topSpacer = binding.root.findViewWithTag<View>("newskin_edit_status_spacer") ?: return
        // The listener runs on each insets pass, so the spacer follows status bar changes. The
        // spacer is the status bar height minus the root's top on screen. For example, a 72 px
        // status bar with the root at y=0 gives 72, and a root already at y=72 gives 0.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val viewVisibleTopInWindow = location[1]
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // Clamped at zero so a root placed lower than the status bar never yields a negative
            // height.
            val height = (statusBarHeight - viewVisibleTopInWindow).coerceAtLeast(0)
            topSpacer.updateLayoutParams<ViewGroup.LayoutParams> {
                this.height = height
            }
            // The insets are returned unchanged so child views still receive them.
            insets
        }
        // Asks for a fresh insets pass so the listener runs once right after it is installed.
        ViewCompat.requestApplyInsets(binding.root)
    }

    /**
     * Shows a right-hand title button only in the Ty and Tj skins; every other skin returns here
     * and the title button stays as the layout defines it.
     */
    private fun bindTanjunSaveButton() {
        when {
            TheConstants.isTyUi() -> Unit
            TheConstants.isTjUi() -> Unit
            else -> return
        }
        // Layouts without this id skip the button.
        val saveButton = binding.root.findViewById<TextView>(R.id.tv_title_right) ?: return

        saveButton.text = "保存"
        saveButton.visibility = View.VISIBLE
        // Only the Tj skin restyles the text as brand-coloured, 14sp and bold; the Ty skin keeps
        // the layout's style.
        when {
            TheConstants.isTyUi() -> Unit
            else -> {
                saveButton.setTextColor(ContextCompat.getColor(this, R.color.tj_brand))
                saveButton.textSize = 14f
                saveButton.setTypeface(saveButton.typeface, Typeface.BOLD)
            }
        }
        // Each field is saved when it is edited, so this button only closes the page.
        saveButton.setOnClickListener { finish() }
    }

    /**
     * Wires the title bar, both horizontal lists and every field's click handler, then requests
     * the client. The profile is not requested here, because onResume, which always follows
     * onCreate, requests it.
     */
    private fun initView() {
        llBack.setOnClickListener { finish() }
        // The signature row is shown only when the login service reports isRealFemalePeople.
        if (loginService.isRealFemalePeople()) {
            rlSignature.visibility = View.VISIBLE
        } else {
            rlSignature.visibility = View.GONE
        }

        tvTitleContent.visibility = View.VISIBLE
        tvTitleContent.text = when {
            TheConstants.isTjUi() || TheConstants.isTyUi() -> "编辑资料"
            else -> "个人信息"
        }
        bindTanjunSaveButton()

        // Two managers are needed because a RecyclerView layout manager can be attached to only
        // one RecyclerView at a time.
        val con1 : LinearLayoutManager = TheLinearLayoutManager(this)
        val con2 : LinearLayoutManager = TheLinearLayoutManager(this)
        con1.orientation = LinearLayoutManager.HORIZONTAL
        con2.orientation = LinearLayoutManager.HORIZONTAL

        rvShortVideo.layoutManager = con1
        rvShortVideo.adapter = shortVideoAdapter
        rvAlbum.layoutManager = con2
        rvAlbum.adapter = coverAdapter

        ivAddShortVideo.setOnClickListener { onShortVideo() }
        tvShortVideoMore.setOnClickListener { onShortVideo() }
        ivAvatar.setOnClickListener { onAvatar() }
        rlAlbum.setOnClickListener { onAlbum() }
        tvNickname.setOnClickListener { onEditNickname() }
        tvOccupation.setOnClickListener { onOccupation() }
        tvAge.setOnClickListener { onEditAge() }
        tvHeight.setOnClickListener { onEditHeight() }
        tvMarried.setOnClickListener { onEditMarry() }
        tvSalary.setOnClickListener { onEditSalary() }
        tvBirthday.setOnClickListener { onBirthday() }
        tvHometown.setOnClickListener { onHometown() }
        tvWeight.setOnClickListener { onWeight() }
        tvLiveSituation.setOnClickListener { onLiveSituation() }
        tvAcceptDate.setOnClickListener { onAcceptDate() }
        tvHasHouse.setOnClickListener { onBuyHouse() }
        tvHasCar.setOnClickListener { onBuyCar() }
        tvSignature.setOnClickListener { onVoiceSignature() }
        rlPersonalSignature.setOnClickListener { onEditDescription() }
        tvSex.setOnClickListener { onEditSex() }
        ivAudio.setOnClickListener { onAudioIv() }
        bindNewskinProfileActions()

        // Client data comes only from this call and from later refreshes after an avatar upload or
        // a task tap; onResume does not fetch it.
        infoEditPresenter.requestClient()
    }

    /**
     * Adds tap targets that exist only in the Ty skin layout. A tag that is absent from the layout
     * is skipped by bindNewskinAction, so this is safe to call on any layout. In this skin the
     * album list items, the album "more" label and the album task label also open the album page.
     */
    private fun bindNewskinProfileActions() {
        if (!TheConstants.isTyUi()) return
        bindNewskinAction("newskin_edit_avatar") { onAvatar() }
        bindNewskinAction("newskin_edit_camera") { onAvatar() }
        bindNewskinAction("newskin_edit_reward") { onCompleteProfileTask() }
        bindNewskinAction("newskin_edit_row_nickname") { onEditNickname() }
        bindNewskinAction("newskin_edit_row_sex") { onEditSex() }
        bindNewskinAction("newskin_edit_row_birthday") { onBirthday() }
        bindNewskinAction("newskin_edit_row_hometown") { onHometown() }
        bindNewskinAction("newskin_edit_row_height") { onEditHeight() }
        bindNewskinAction("newskin_edit_row_weight") { onWeight() }
        bindNewskinAction("newskin_edit_row_age") { onEditAge() }
        bindNewskinAction("newskin_edit_row_married") { onEditMarry() }
        bindNewskinAction("newskin_edit_row_salary") { onEditSalary() }
        bindNewskinAction("newskin_edit_album_add") { onAlbum() }
        tvAlbumMore.setOnClickListener { onAlbum() }
        tvTaskUploadAlbum.setOnClickListener { onAlbum() }
        coverAdapter.setOnItemClickListener { _, view, _ -> onAlbum() }
        bindNewskinAction("newskin_edit_row_occupation") { onOccupation() }
        bindNewskinAction("newskin_edit_row_description") { onEditDescription() }
    }

    /**
     * Looks a view up by tag rather than by id, and binds nothing when the tag is absent.
     */
    private fun bindNewskinAction(tag: String, action: () -> Unit) {
        binding.root.findViewWithTag<View>(tag)?.setOnClickListener { action() }
    }

    /**
     * Runs after onCreate and again after returning from the album, voice signature or description
     * pages, so data edited there is fetched again.
     */
    override fun onResume() {
        super.onResume()
        // Each updateProfile call relies on a later profile response to refresh the labels; this
        // call also sets profile for the first time.
        infoEditPresenter.requestProfile()
        // 判断是否接单然后获取视频
        if (TheConstants.CHAT_ROLE.isPayee(loginService.getSex())) {
            rlShortVideo.visibility = View.VISIBLE
            // Short videos are requested only for users whose sex passes the isPayee check, and
            // the row is made visible only for them; for other users the row keeps the layout's
            // visibility.
            infoEditPresenter.getShortVideo(loginService.getUserId())
        }
        // 新人任务
        if (loginService.getSex() == 2) {
            // Only when the login service reports sex 2 are the novice task list and the voice
            // signature review status requested. Their results arrive in onNoviceTask and
            // onVoiceAutographStatus.
            infoEditPresenter.getTaskNovice()
            // 语音签名审核状态
            infoEditPresenter.getVoiceAutographStatus(loginService.getUserId())
        }
        // 用户相册
        infoEditPresenter.getAlbum(loginService.getUserId())
    }

    /**
     * Plays only when onVoiceAutographStatus has stored a voice URL; tapping while playing stops
     * playback, because playAudio toggles.
     */
    private fun onAudioIv(){
        if (this.audioUrl.isNotBlank()) {
            playAudio()
        }
    }

    /**
     * ClickUtils.isFastClick drops repeated taps so the page is not opened twice.
     */
    private fun onShortVideo() {
        if (ClickUtils.isFastClick()) return
        routerService.routeToPath(this, "ui/short_video", mapOf("targetId" to loginService.getUserId()))
    }

    /**
     * Opens the recording page unless the label currently reads "审核中", which
     * onVoiceAutographStatus sets for status 0.
     */
    private fun onVoiceSignature(){
        if (this.profile == null) return
        if (tvSignature.text.toString() != "审核中") {
            routerService.routeToPath(this, "ui/voice/signature")
        }
    }

    /**
     * List index 0 ("是") sends true and index 1 sends false, the same rule used by onBuyCar and
     * onAcceptDate.
     */
    private fun onBuyHouse(){
        if (this.profile == null) return
        // The shared lazy popupBuilder builds each list popup; it is created on first use.
        popupBuilder
            .asList("是否购房", arrayOf("是", "否")) { i, _ ->
                infoEditPresenter.updateProfile(
                    mapOf("has_house" to (i==0))
                )
            }.show()
    }

    private fun onBuyCar(){
        if (this.profile == null) return
        popupBuilder
            .asList("是否购车", arrayOf("是", "否")) { i, _ ->
                infoEditPresenter.updateProfile(
                    mapOf("has_car" to (i==0)))
            }.show()
    }

    private fun onLiveSituation(){
        if (this.profile == null) return
        // A new picker is built on every tap, and its listener sends the picked item's text as
        // living_situation.
        val opop = OptionPickerPopup(this@EditUserInformationActivity)
        opop.setOnOptionPickedListener { _, item ->
            infoEditPresenter.updateProfile(
                mapOf("living_situation" to item.toString())
            )
        }
        // setDefaultPosition is an index into the option list set just before it, so it has to
        // stay within that list's size.
        opop.setData(ProfileOptions.livingSituationOptions())
        opop.setDefaultPosition(0)
        opop.show()
    }

    internal fun onWeight() {
        if (this.profile == null) return
        val opop = OptionPickerPopup(this@EditUserInformationActivity)
        opop.setOnOptionPickedListener { _, item ->
            infoEditPresenter.updateProfile(
                mapOf("weight" to item.toString())
            )
        }
        opop.setData(ProfileOptions.weightOptions())
        // The picker opens on index 26 of the weight options instead of the first entry.
        opop.setDefaultPosition(26)
        opop.show()
    }

    private fun onAcceptDate(){
        if (this.profile == null) return
        popupBuilder
            .asList("是否接受约会", arrayOf("是", "否")) { i, _ ->
                infoEditPresenter.updateProfile(
                    mapOf("is_accept_date" to (i==0)))
            }.show()
    }

    /**
     * Sends the picked income option's text; the picker opens on the first option.
     */
    internal fun onEditSalary() {
        if (this.profile == null) return
        val opop = OptionPickerPopup(this@EditUserInformationActivity)
        opop.setOnOptionPickedListener { _, item ->
            infoEditPresenter.updateProfile(
                mapOf("income" to item.toString())
            )
        }
        opop.setData(ProfileOptions.incomeOptions())
        opop.setDefaultPosition(0)
        opop.show()
    }

    /**
     * Editing is done on a separate page, and its result shows up through the onResume profile
     * refresh.
     */
    internal fun onEditDescription() {
        if (this.profile == null) return
        routerService.routeToPath(this, "ui/mine/autograph")
    }

    /**
     * In the Ty skin, shows a toast saying sex cannot be changed; in other skins the tap does
     * nothing.
     */
    internal fun onEditSex(){
        if (TheConstants.isTyUi()) {
            showToast("性别暂不支持修改")
            return
        }
    }

    internal fun onEditMarry() {
        if (this.profile == null) return
        // The list index is mapped to the stored code: index 0 gives 0, and index i above 0 gives
        // i+1. So "离异" at index 1 sends 2 and "单亲" at index 2 sends 3, which matches the labels in
        // onProfileResponse.
        popupBuilder
            .asList("婚姻状态", arrayOf("单身", "离异","单亲")) { i, _ ->
                val status = if (i>0) i+1 else 0
                infoEditPresenter.updateProfile(
                    mapOf("marital_status" to status)
                )
            }.show()
    }

    /**
     * Sends the picked height option's text; the picker opens on index 17 of the height options.
     */
    internal fun onEditHeight() {
        if (this.profile == null) return
        val opop = OptionPickerPopup(this@EditUserInformationActivity)
        opop.setOnOptionPickedListener { _, item ->
            infoEditPresenter.updateProfile(
                mapOf("height" to item.toString())
            )
        }
        opop.setData(ProfileOptions.heightOptions())
        opop.setDefaultPosition(17)
        opop.show()
    }

    /**
     * Reuses the lazily built age date picker, whose listener comes from createAgePickerListener.
     */
    internal fun onEditAge(){
        if (this.profile == null) return
        agePopup.show()
    }

    /**
     * Built once and then reused by onBirthday. The range runs from a Calendar set to year 1900 up
     * to the current time, and the picked value is handled by the listener from
     * createYearPickerListener.
     */
    private val yearPopup: BasePopupView by lazy {
        val picker = TimePickerPopup(this@EditUserInformationActivity)
            .setDateRange(Calendar.getInstance().apply { set(1900,1,1) }, Calendar.getInstance())
            .setDefaultDate(Calendar.getInstance().apply {
                // The default date starts from today shifted 18 years back, before the month and
                // day fields are overridden.
                add(Calendar.YEAR, -18)
                set(Calendar.MONTH,0)
                set(Calendar.DATE,0)
            })
            .setTimePickerListener(createYearPickerListener(this@EditUserInformationActivity))
        PopupKit.PopupBuilder(this@EditUserInformationActivity).asCustom(picker)
    }

    /**
     * Built once and reused by onHometown; the picked city is handled by the listener from
     * createCityPickerListener.
     */
    private val cityPopup: BasePopupView by lazy {
        val picker = CityPickerPopup(this@EditUserInformationActivity)
            .setCityPickerListener(createCityPickerListener(this@EditUserInformationActivity))
        PopupKit.PopupBuilder(this@EditUserInformationActivity).asCustom(picker)
    }

    /**
     * Same range and default date as yearPopup; only the listener differs.
     */
    private val agePopup: BasePopupView by lazy {
        val picker = TimePickerPopup(this@EditUserInformationActivity)
            .setDateRange(Calendar.getInstance().apply { set(1900,1,1) }, Calendar.getInstance())
            .setDefaultDate(Calendar.getInstance().apply {
                add(Calendar.YEAR, -18)
                set(Calendar.MONTH,0)
                set(Calendar.DATE,0)
            })
            .setTimePickerListener(createAgePickerListener(this@EditUserInformationActivity))
        PopupKit.PopupBuilder(this@EditUserInformationActivity).asCustom(picker)
    }

    /**
     * Needs a loaded profile, like most field handlers; before the first profile response the tap
     * is ignored.
     */
    internal fun onBirthday(){
        if (this.profile == null) return
        yearPopup.show()
    }

    internal fun onHometown(){
        if (this.profile == null) return
        cityPopup.show()
    }

    /**
     * This handler is guarded by the loaded client rather than the profile, although it writes
     * occupation through updateProfile.
     */
    internal fun onOccupation(){
        if (this.client == null) return
        val opop = OptionPickerPopup(this@EditUserInformationActivity)
        opop.setOnOptionPickedListener { _, item ->
            infoEditPresenter.updateProfile(
                mapOf("occupation" to item.toString())
            )
        }
        opop.setData(ProfileOptions.occupationOptions())
        opop.setDefaultPosition(0)
        opop.show()
    }

    private val popupBuilder: PopupKit.PopupBuilder by lazy { PopupKit.PopupBuilder(this@EditUserInformationActivity) }

    /**
     * Shows the avatar popup and starts gallery selection only when the popup's callback reports
     * true. Fast repeated taps are dropped.
     */
    internal fun onAvatar(){
        if (ClickUtils.isFastClick()) return
        PopupKit.PopupBuilder(this@EditUserInformationActivity)
            .asCustom(UploadAvatarPopup(
                this@EditUserInformationActivity, loginService.getSex()
                ) { z ->
                    if (z) selectAvatar()})
            .show()
    }

    /**
     * Opens the gallery for a single image, cropped square and compressed at quality 80. The crop
     * file is named with the current time in milliseconds.
     */
    private fun selectAvatar(){
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(ImageLoader.getInstance())
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)
            .isEnableCrop(true)
            .rotateEnabled(false)
            .renameCropFileName(System.currentTimeMillis().toString() + ".jpg")
            .compressQuality(80)
            .isCompress(true)
            .withAspectRatio(1, 1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Nothing is uploaded when the result list is empty.
                override fun onResult(result: MutableList<LocalMedia>) {
                    logger.info(result)
                    if (result.isNotEmpty()) {
                        // Prefers the cropped file, then the compressed file, then the original
                        // path. Each is used only when the earlier ones are empty strings.
                        val avatarPath = if (result[0].cutPath.isNotEmpty())
                            result[0].cutPath
                        else if (result[0].compressPath.isNotEmpty())
                            result[0].compressPath
                        else
                            result[0].realPath
                        logger.info(avatarPath)
                        // The loading state started here is ended in onUploadAvatar.
                        startLoading()
                        infoEditPresenter.uploadAvatar(File(avatarPath))
                    }
                }

                override fun onCancel() {
                    return
                }
            })
    }

    internal fun onAlbum(){
        if (ClickUtils.isFastClick()) return
        routerService.routeToPath(this, "ui/album", mapOf("targetId" to loginService.getUserId(),"userType" to 1))
    }

    /**
     * Lazy lookups by id, first read inside initView after setContentView, so they find views in
     * the inflated layout.
     */
    private val tvTitleContent by lazy(::findTvTitleContent)
    private val llBack by lazy { findLlBack() }

    /**
     * Requires a loaded client. Blank input is dropped without a message, and input longer than 6
     * chars, counted as String length, only shows a toast.
     */
    internal fun onEditNickname(){
        if (this.client == null) return
        PopupKit.PopupBuilder(this@EditUserInformationActivity)
            .asCustom(InputPopup(this@EditUserInformationActivity,"设置昵称","设置昵称") { nickname ->
                if (nickname.isBlank()){
                    // 空昵称不提交
                }else if (nickname.length > 6){
                    this@EditUserInformationActivity.showToast("限定6个字符哦~")
                }else {
                    // Only the nickname is sent; the label changes when a later client response
                    // arrives.
                    infoEditPresenter.updateClient(mapOf("nickname" to nickname))
                }
            }).show()
    }

    /**
     * Used by the Ty skin reward button: it opens the editor for the first missing field, in the
     * order nickname, birthday, hometown, height, occupation, description.
     */
    internal fun onCompleteProfileTask() {
        val currentClient = client
        val currentProfile = profile
        // If either record is still missing, both are requested again and the user is told to
        // wait; nothing opens on this tap.
        if (currentClient == null || currentProfile == null) {
            infoEditPresenter.requestClient()
            infoEditPresenter.requestProfile()
            showToast("资料加载中，请稍候")
            return
        }
        when {
            // Only the first blank field is handled per tap. For example, with a nickname set and
            // a blank birthday, only the birthday picker opens.
            currentClient.getNickname().isBlank() -> onEditNickname()
            currentProfile.getBirthday().isBlank() -> onBirthday()
            currentProfile.getHometown().isBlank() -> onHometown()
            currentProfile.getHeight().isNullOrBlank() -> onEditHeight()
            currentProfile.getOccupation().isBlank() -> onOccupation()
            currentProfile.getDescription().isBlank() -> onEditDescription()
            else -> showToast("资料已完善")
        }
    }

    /**
     * Receives the result of isTaskNovice from closeCurrentPage. True shows a reward reminder, and
     * false closes the page at once.
     */
    override fun onIsTaskNovice(state: Boolean) {
        if (state) {
            PopupKit.PopupBuilder(this)
                .asCustom(CommonTipPopup(
                    this,
                    "你还有红包未领取",
                    "继续完善资料，可获得更多奖励和曝光哦~",
                    "放弃奖励",
                    "继续完善"
                ){
                    // The page closes only when the popup reports 0; any other value, or null,
                    // keeps the page open.
                    if(it != null && it == 0) finish()
                })
                .show()
        } else {
            finish()
        }
    }

    /**
     * For users with sex 2, closing is deferred until onIsTaskNovice answers; every other user
     * closes immediately.
     */
    override fun closeCurrentPage() {
        if (loginService.getSex() == 2) {
            infoEditPresenter.isTaskNovice()
        } else {
            finish()
        }
    }

    /**
     * For users with sex 1 whose loaded profile has not done all tasks, a retention popup replaces
     * the normal back action.
     */
    override fun onBackPressed() {
        // Cancelling in the popup closes the page, while onEdit leaves it open. If the profile is
        // not loaded yet, the retention check is skipped.
        if (loginService.getSex() == 1
            && profile != null && profile?.isDoAllTask() == false) {
            // 任务挽留
            ARouteManager.openTaskRetention(
                supportFragmentManager,
                object: TaskRetentionPopup.OnTaskRetentionListener {
                    override fun onCancel() {
                        finish()
                    }

                    override fun onEdit() {}
                })
            return
        }
        closeCurrentPage()
    }

    /**
     * Detaches the page from the presenter and clears any pending countdown ticks on the handler.
     */
    override fun onDestroy() {
        super.onDestroy()
        infoEditPresenter.onDestroy(this)
        mHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Both lookups use the inflated binding root, so they return a view only after binding is set.
     */
    private fun findTvTitleContent(): TextView {
        return binding.root.findViewById(R.id.tv_title_content)
    }

    private fun findLlBack(): LinearLayout {
        return binding.root.findViewById(R.id.ll_back)
    }

    /**
     * Each getter reads from binding on every access, so it throws if used before onCreate assigns
     * binding.
     */
    private val tvNickname: TextView get() = binding.tvNickname
    private val rlSignature: RelativeLayout get() = binding.rlSignature
    private val tvSalary: TextView get() = binding.tvSalary
    private val tvAge: TextView get() = binding.tvAge
    private val tvHeight: TextView get() = binding.tvHeight
    private val tvSex: TextView get() = binding.tvSex
    internal val tvBirthday: TextView get() = binding.tvBirthday
    private val tvConstellation: TextView get() = binding.tvConstellation
    private val tvHometown: TextView get() = binding.tvHometown
    private val tvOccupation: TextView get() = binding.tvOccupation
    private val tvWeight: TextView get() = binding.tvWeight
    private val tvLiveSituation: TextView get() = binding.tvLiveSituation
    private val tvAcceptDate: TextView get() = binding.tvAcceptDate
    private val tvHasHouse: TextView get() = binding.tvHasHouse
    private val tvHasCar: TextView get() = binding.tvHasCar
    private val tvMarried: TextView get() = binding.tvMarried
    private val tvDescription: TextView get() = binding.tvDescription
    private val tvSignature: TextView get() = binding.tvSignature
    private val tvShortVideoMore: TextView get() = binding.tvShortVideoMore
    private val rvShortVideo: RecyclerView get() = binding.rvShortVideo
    private val rvAlbum: RecyclerView get() = binding.rvAlbum
    private val rlShortVideo: RelativeLayout get() = binding.rlShortVideo
    private val rlAlbum: RelativeLayout get() = binding.rlAlbum
    private val rlPersonalSignature: RelativeLayout get() = binding.rlPersonalSignature
    private val tvAlbumMore: TextView get() = binding.tvAlbumMore
    private val ivAvatar: ImageView get() = binding.ivAvatar
    private val ivAge: ImageView get() = binding.ivAge
    private val ivAddShortVideo: ImageView get() = binding.ivAddShortVideo
    private val tvTaskUploadAvatar: TextView get() = binding.tvTaskUploadAvatar
    private val tvTaskUploadAlbum: TextView get() = binding.tvTaskUploadAlbum
    private val tvTaskEditInfo: TextView get() = binding.tvTaskEditInfo
    private val tvVideoTips: TextView get() = binding.tvVideoTips
    private val tvAlbumTips: TextView get() = binding.tvAlbumTips
    private val tvDataTips: TextView get() = binding.tvDataTips
    private val tvIntroduceMyselfTips: TextView get() = binding.tvIntroduceMyselfTips

    private val btSave: CardView get() = binding.btSave

    /**
     * Shares shortVideoList with the activity; onShortVideo refills that list in place and then
     * notifies this adapter. Item taps are given a listener with an empty body.
     */
    private val shortVideoAdapter: VideoGridAdapter by lazy {
        VideoGridAdapter(this@EditUserInformationActivity, 1, shortVideoList).apply {
            itemClickListener = object : VideoGridAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, cover: CoverEntity) {}
            }
        }
    }
    /**
     * Filled by setNewData in onCoverUpdate.
     */
    private val coverAdapter: EditAlbumAdapter by lazy { EditAlbumAdapter() }

    private val llAudio: LinearLayout get() = binding.llAudio
    private val tvAudio: TextView get() = binding.tvAudio
    private val ivAudio: ImageView get() = binding.ivAudio

    // 音频语音
    private var audioUrl: String = ""

    // 音频时长
    private var audioDuration: Int = 0

    // 播放语音中
    private var isAudioPlaying:Boolean = false

    // 播放语音记时
    var time: Int = 0

    // 播放语音
    fun playAudio(){
        // 如果没有语音直接返回
        if (this.audioUrl.isBlank()) return

        // Acts as a toggle: a second tap while playing stops playback instead of starting it
        // again.
        if (this.isAudioPlaying) {
            stopPlay()
        } else {
            // The URL is parsed as given, with no check that it is a well-formed address.
            val audioUri = Uri.parse(audioUrl)
            val audioPlayerManager = AudioPlayerManager.getInstance()
            // The playing flag, the countdown and the stop icon are set only once the player
            // reports onStart, not when playback is requested.
            audioPlayerManager.startPlay(this, audioUri, object : AudioPlayerCallback {
                override fun onStart(audioUri: Uri?) {
                    // 纪录播放中
                    isAudioPlaying = true
                    // 开启倒计时
                    time = audioDuration
                    // The first tick runs right away and subtracts one, so the countdown shows one
                    // second less than the duration straight after start.
                    mHandler.post(timeTask)
                    ivAudio.setImageResource(R.mipmap.ic_mine_voice_stop)
                }

                // Natural completion resets the label and icon through stopPlay, the same as the
                // timer running out.
                override fun onComplete(audioUri: Uri?) {
                    stopPlay()
                }

                override fun onStop(audioUri: Uri?) {}

            })
        }
    }

    /**
     * One-second countdown that relabels tvAudio. For a duration of 5, the ticks show 4, 3, 2 and
     * 1 seconds; the fifth tick reaches 0, which calls stopPlay and restores the label to "5秒".
     */
    private var timeTask: Runnable = object : Runnable {
        override fun run() {
            time = time.minus(1)
            // 如果倒计时大于0 则继续倒计时
            if (time > 0) {
                tvAudio.text = time.toString() + "秒"
                // The runnable posts itself again; stopPlay removes it from the handler to end the
                // loop.
                mHandler.postDelayed(this, 1000)
            } else {
                // Pinned to 0 so a duration of 0 or less never leaves a negative count.
                time = 0
                this@EditUserInformationActivity.stopPlay()
            }
        }
    }

    // 停止播放语音
    fun stopPlay(){
        // Safe to call when nothing is playing: it restores the label and icon to the full
        // duration, removes pending ticks and asks the player to stop.
        this.isAudioPlaying = false
        this.tvAudio.text = audioDuration.toString() + "秒"
        this.ivAudio.setImageResource(R.mipmap.ic_mine_voice_start)
        mHandler.removeCallbacks(timeTask)
        val audioPlayerManager = AudioPlayerManager.getInstance()
        audioPlayerManager.stopPlay()
    }

    /**
     * Status 0 to 3 set the label; any other status leaves the previous text. The label "审核中" is
     * what onVoiceSignature checks before it opens the recording page.
     */
    override fun onVoiceAutographStatus(data: VoiceAuditEntity) {
        when (data.getStatus()) {
            0 -> {
                this.tvSignature.text = "审核中"
            }
            1 -> {
                this.tvSignature.text = "去录制"
            }
            2 -> {
                this.tvSignature.text = "不通过"
            }
            3 -> {
                this.tvSignature.text = "已无效"
            }
        }
        // The audio row and its duration appear only when a voice URL exists; otherwise the row is
        // hidden and audioUrl keeps any older value.
        if (data.getVoice().isNotEmpty()) {
            this.audioUrl = data.getVoice()
            this.tvAudio.text = data.getDuration().toString() + "秒"
            this.audioDuration = data.getDuration()
            this.llAudio.visibility = View.VISIBLE
        } else {
            this.llAudio.visibility = View.GONE
        }
    }

    /**
     * Playback and the countdown are stopped whenever the page leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        stopPlay()
    }

    // Fills the short video row that getShortVideo in onResume asks for.
    override fun onShortVideo(videos: List<ShortVideoEntity.ShortVideo>) {
        // Cleared and refilled in place, because the adapter holds this same list instance.
        shortVideoList.clear()
        // Each video keeps only its cover URL, or its video URL when the cover is empty.
        shortVideoList.addAll(videos.map { CoverEntity(signUrl = it.cover.ifEmpty { it.url }) })
        shortVideoAdapter.notifyDataSetChanged()
    }

    /**
     * A remaining time of 0 ends the task phase: labels go back to the normal text colour and the
     * "more" labels are cleared. Otherwise each task updates its own tip.
     */
    override fun onNoviceTask(tasks: TaskResponse) {
        // 任务阶段已经标识结束
        if (tasks.remainTimeStamp == 0L) {
            tvOccupation.setTextColor(ContextCompat.getColor(this, R.color.text_black_color))

            tvHeight.setTextColor(ContextCompat.getColor(this, R.color.text_black_color))
            tvWeight.setTextColor(ContextCompat.getColor(this, R.color.text_black_color))

            tvAge.setTextColor(ContextCompat.getColor(this, R.color.text_black_color))

            tvSalary.setTextColor(ContextCompat.getColor(this, R.color.text_black_color))
            tvMarried.setTextColor(ContextCompat.getColor(this, R.color.text_black_color))

            // The "more" labels are emptied rather than hidden.
            tvAlbumMore.text = ""
            tvShortVideoMore.text = ""
            tvDescription.setTextColor(ContextCompat.getColor(this, R.color.text_black_color))
        } else {
            // 获取列表任务更新ui
            tasks.tasks?.let {
                // Only four task types are matched; other types are skipped. An open task shows
                // its description, a plus sign, its count and the suffix "钻石", for example
                // "X+10钻石" for description "X" and count 10.
                it.forEach { item ->
                    if (item.type  == "uploadPhoneAlbum") {
                        if (item.isCompleted()) {
                            tvAlbumMore.text = ""
                            tvAlbumTips.visibility = View.GONE
                        } else {
                            tvAlbumTips.visibility = View.VISIBLE
                            // A completed album task also clears the album "more" label, as the
                            // short video branch does for its own label.
                            tvAlbumTips.text = item.description + "+" + item.diamond_count + "钻石"
                        }
                    }
                    if (item.type == "perfectInformation") {
                        if (item.isCompleted()) {
                            tvDataTips.visibility = View.GONE
                        } else {
                            tvDataTips.visibility = View.VISIBLE
                            tvDataTips.text = item.description + "+" + item.diamond_count + "钻石"
                        }
                    }
                    if (item.type == "introduceMyself") {
                        if (item.isCompleted()) {
                            tvIntroduceMyselfTips.visibility = View.GONE
                        } else {
                            tvIntroduceMyselfTips.visibility = View.VISIBLE
                            tvIntroduceMyselfTips.text =
                                item.description + "+" + item.diamond_count + "钻石"
                        }
                    }
                    if (item.type == "uploadShortVideo") {
                        if (item.isCompleted()) {
                            tvShortVideoMore.text = ""
                            tvVideoTips.visibility = View.GONE
                        } else {
                            tvVideoTips.visibility = View.VISIBLE
                            tvVideoTips.text =
                                item.description + "+" + item.diamond_count + "钻石"
                        }
                    }
                }
            }

        }

    }

}
