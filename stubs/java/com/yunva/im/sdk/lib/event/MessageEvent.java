// Stand-in for the Yunva voice-chat SDK's message event (the SDK is not served): an empty event type.
package com.yunva.im.sdk.lib.event;

public class MessageEvent {
}
