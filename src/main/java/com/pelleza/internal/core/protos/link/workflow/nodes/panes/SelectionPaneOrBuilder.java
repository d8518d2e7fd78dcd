/*
 * Declares no members beyond those inherited from protobuf's MessageLiteOrBuilder.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes;

import com.google.protobuf.MessageLiteOrBuilder;

public interface SelectionPaneOrBuilder extends MessageLiteOrBuilder {
}
