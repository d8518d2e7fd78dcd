/*
 * Inherits its whole contract from MessageLiteOrBuilder and declares no members.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PaneOptionsOrBuilder extends MessageLiteOrBuilder {
}
