/*
 * Declares nothing of its own; everything comes from MessageLiteOrBuilder.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TogglePaneOrBuilder extends MessageLiteOrBuilder {
}
