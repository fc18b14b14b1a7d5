// Stand-in for the Yunva voice-chat SDK's event listener interface (the SDK is not served).
package com.yunva.im.sdk.lib.event;

public interface MessageEventListener {
	void handleMessageEvent(MessageEvent event);
}
