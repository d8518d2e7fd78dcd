/*
 * Holds a message form's input list; getInputs returns that list itself, not a copy.
 */
package com.dordavel.channel.plugin.android.model.rest;

import io.channel.plugin.android.model.entity.FormInput;

import java.util.List;

/**
 * The questions a message asks.
 */
public class Form {
    private List<FormInput> inputs;

    public List<FormInput> getInputs() {
        return inputs;
    }
}
