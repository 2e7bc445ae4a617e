/*
 * Bundles an enable flag with a callback that receives the context, conversation id, a possibly
 * null conversation user and the block request.
 */
package com.belrevex.messageBox

import android.content.Context
import com.belrevex.messageBox.models.ConversationUser
import com.belrevex.messageBox.models.UserBlockRequest

data class BlockUserConfig(
    val enable: Boolean,
    val blockUserCallback: (
        context: Context,
        conversationId: String,
        conversationUser: ConversationUser?,
        blockUserRequest: UserBlockRequest
    ) -> Unit
)
