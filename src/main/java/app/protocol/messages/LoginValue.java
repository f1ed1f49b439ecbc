/*
 * A message node pairing a login UID string with a nested node value, described by the
 * LoginValueType singleton.
 */
package app.protocol.messages;

import data.node.Node;
import app.protocol.serializers.LoginValueType;

public interface LoginValue extends Node {
    LoginValueType descriptor = LoginValueType.getInstance();

    Node getValue();
    String getLoginUid();
}
