/*
 * Shows a one-to-one private chat with a single target id over RongIMClient, where the user can
 * send text and picked images and incoming messages appear live. The target id arrives in the
 * intent extra written by start. onCreate reads it, wires the views, registers the receive
 * listener and loads history. History loads, send callbacks and incoming messages all switch to
 * the UI thread before touching messages, which ChatAdapter reads directly. Sends go through
 * append on attach and then refresh on success or failure, both matched by messageId, so a sent
 * message appears once and is redrawn in place.
 */
package com.pridedex.lili.view.activity.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.wcn.yinian.R
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.listener.OnReceiveMessageWrapperListener
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.ReceivedProfile
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import java.io.File

class XyTempServiceChatActivity : AppCompatActivity() {

    /**
     * Backing list for ChatAdapter, kept in display order with the latest message at the end; it
     * is only changed on the UI thread.
     */
    private val messages = mutableListOf<Message>()
    private val adapter = ChatAdapter()
    private lateinit var list: RecyclerView
    private lateinit var targetId: String
    private val type = Conversation.ConversationType.PRIVATE

    /**
     * Receives messages for every conversation, but only those whose targetId matches this chat
     * are added. targetId is set in onCreate before this listener is registered.
     */
    private val receiver = object : OnReceiveMessageWrapperListener() {
        override fun onReceivedMessage(message: Message, profile: ReceivedProfile?) {
            if (message.targetId == targetId) runOnUiThread { append(message) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        targetId = intent.getStringExtra(EXTRA_TARGET).orEmpty()
        // A missing or empty extra closes the screen before the layout is set or the listener is
        // registered.
        if (targetId.isEmpty()) { finish(); return }
        setContentView(R.layout.xy_activity_temp_service_chat)
        list = findViewById(R.id.xy_temp_chat_list)
        // stackFromEnd keeps a short conversation pinned to the bottom of the list.
        list.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        list.adapter = adapter
        val input = findViewById<EditText>(R.id.xy_temp_chat_input)
        findViewById<View>(R.id.xy_temp_chat_back).setOnClickListener { finish() }
        findViewById<View>(R.id.xy_temp_chat_image).setOnClickListener { pickImage.launch("image/*") }
        findViewById<View>(R.id.xy_temp_chat_send).setOnClickListener {
            val text = input.text.toString().trim()
            // Input that is only whitespace is ignored and the field is left as it is. Otherwise
            // the field is cleared before the send starts.
            if (text.isEmpty()) return@setOnClickListener
            input.setText("")
            sendText(text)
        }
        RongIMClient.addOnReceiveMessageListener(receiver)
        loadHistory()
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate so that a destroyed activity stops receiving
        // callbacks.
        RongIMClient.removeOnReceiveMessageListener(receiver)
        super.onDestroy()
    }

    private fun loadHistory() {
        // Requests a page of up to 50 messages for this conversation. An error leaves the list
        // unchanged.
        RongIMClient.getInstance().getHistoryMessages(type, targetId, -1, 50, object : RongIMClient.ResultCallback<List<Message>>() {
            override fun onSuccess(data: List<Message>?) {
                // The result replaces the whole list in reversed order, then the view jumps to the
                // last item. A null result empties the list.
                runOnUiThread { messages.clear(); messages.addAll((data ?: emptyList()).reversed()); adapter.notifyDataSetChanged(); scrollToEnd() }
            }
            override fun onError(code: RongIMClient.ErrorCode?) {}
        })
    }

    private fun sendText(text: String) {
        RongIMClient.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)), null, null, object : IRongCallback.ISendMessageCallback {
            // onAttached adds the message once it has a local record. The later callbacks replace
            // that entry by messageId, so its status is redrawn without adding a second row.
            override fun onAttached(message: Message) { runOnUiThread { append(message) } }
            override fun onSuccess(message: Message) { runOnUiThread { refresh(message) } }
            override fun onError(message: Message, code: RongIMClient.ErrorCode?) { runOnUiThread { refresh(message); toast("发送失败，请稍后再试") } }
        })
    }

    private fun sendImage(uri: Uri) {
        // Copy the picked content into the cache dir so it can be sent as a file URI
        val file = runCatching {
            // The timestamp gives each pick its own cache file name. If the resolver returns a
            // null stream, the throw happens inside runCatching, so it ends in the same failure
            // toast as any copy error.
            File(cacheDir, "xy_temp_chat_${System.currentTimeMillis()}.jpg").also { out ->
                contentResolver.openInputStream(uri)!!.use { input -> out.outputStream().use { input.copyTo(it) } }
            }
        }.getOrNull() ?: run { toast("图片读取失败"); return }
        // The same file URI is passed for both URI arguments of the image message.
        RongIMClient.getInstance().sendImageMessage(Message.obtain(targetId, type, ImageMessage.obtain(Uri.fromFile(file), Uri.fromFile(file))), null, null, object : RongIMClient.SendImageMessageCallback() {
            override fun onAttached(message: Message) { runOnUiThread { append(message) } }
            override fun onSuccess(message: Message) { runOnUiThread { refresh(message) } }
            override fun onError(message: Message, code: RongIMClient.ErrorCode?) { runOnUiThread { refresh(message); toast("图片发送失败，请稍后再试") } }
            // Upload progress is ignored. The row only changes on attach, success or error.
            override fun onProgress(message: Message, progress: Int) {}
        })
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires. Cancelling the picker gives null, and nothing is sent.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> if (uri != null) sendImage(uri) }

    private fun append(message: Message) {
        // A message whose nonzero messageId is already listed becomes an update instead of a new
        // row, for example when a send callback and the receive path report the same message. An
        // id of 0 never matches, so such messages are always appended.
        if (messages.any { it.messageId == message.messageId && message.messageId != 0 }) { refresh(message); return }
        messages.add(message); adapter.notifyItemInserted(messages.size - 1); scrollToEnd()
    }
    private fun refresh(message: Message) {
        // Does nothing when the id is not in the list.
        val index = messages.indexOfFirst { it.messageId == message.messageId }
        if (index >= 0) { messages[index] = message; adapter.notifyItemChanged(index) }
    }
    private fun scrollToEnd() { if (messages.isNotEmpty()) list.scrollToPosition(messages.size - 1) }
    private fun toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

    inner class ChatAdapter : RecyclerView.Adapter<ChatAdapter.Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            LayoutInflater.from(parent.context).inflate(R.layout.xy_item_temp_service_chat, parent, false))
        override fun getItemCount() = messages.size
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val message = messages[position]
            val mine = message.messageDirection == Message.MessageDirection.SEND
            holder.row.gravity = if (mine) Gravity.END else Gravity.START
            when (val content = message.content) {
                is ImageMessage -> {
                    // Both visibilities are set on every bind because recycled holders switch
                    // between text rows and image rows.
                    holder.text.visibility = View.GONE; holder.image.visibility = View.VISIBLE
                    // Prefers the remote URI, then the local URI, then the thumbnail, so an image
                    // that has no remote URI yet still shows.
                    Glide.with(holder.image).load(content.remoteUri ?: content.localUri ?: content.thumUri).into(holder.image)
                }
                else -> {
                    holder.image.visibility = View.GONE; holder.text.visibility = View.VISIBLE
                    // Any content that is neither an image nor text shows a fixed placeholder
                    // string.
                    holder.text.text = (content as? TextMessage)?.content ?: "[暂不支持的消息]"
                    holder.text.setBackgroundResource(if (mine) R.drawable.xy_temp_chat_bubble_mine else R.drawable.xy_temp_chat_bubble_other)
                    holder.text.setTextColor(if (mine) 0xFFFFFFFF.toInt() else 0xFF252331.toInt())
                }
            }
        }
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val row: LinearLayout = view.findViewById(R.id.xy_temp_chat_row)
            val text: TextView = view.findViewById(R.id.xy_temp_chat_text)
            val image: ImageView = view.findViewById(R.id.xy_temp_chat_img)
        }
    }

    companion object {
        private const val EXTRA_TARGET = "target"
        /**
         * Opens the chat for the given id, which onCreate reads back under EXTRA_TARGET.
         */
        fun start(context: Context, serviceId: String) =
            context.startActivity(Intent(context, XyTempServiceChatActivity::class.java).putExtra(EXTRA_TARGET, serviceId))
    }
}
