/*
 * Builds a ChatLockoutStatus from a UserTimeout, with the ONLY_TIMER flag on every call and the
 * remaining time in milliseconds.
 */
package app.chat.mapping;

import chat.ChatLockoutFlag;
import app.response.ValueMapper;

import com.evdavel.dalratia.common.models.chatbot.response.UserTimeout;
import com.evdavel.dalratia.domain.models.chatbot.ChatLockoutStatus;

public final class ChatLockoutMapper implements ValueMapper {
    public ChatLockoutStatus mapLockout(UserTimeout userTimeout) {
        ChatLockoutFlag lockoutFlag = ChatLockoutFlag.ONLY_TIMER;
        Long remainingSeconds;
        long seconds;
        // A null timeout and a null remaining time both count as zero, so the status carries 0 ms;
        // 90 seconds would give 90000.
        if (userTimeout != null && (remainingSeconds = userTimeout.getRemainingSeconds()) != null) {
            seconds = remainingSeconds;
        } else {
            seconds = 0L;
        }

        // Remaining time is converted from seconds to milliseconds.
        Long millis = seconds * 1000;
        return new ChatLockoutStatus(lockoutFlag, millis);
    }

    @Override
    public Object apply(Object value) {
        // A non-UserTimeout argument throws ClassCastException.
        return this.mapLockout((UserTimeout) value);
    }
}
