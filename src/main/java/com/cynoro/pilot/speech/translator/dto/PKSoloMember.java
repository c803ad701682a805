package com.cynoro.pilot.speech.translator.dto;

import java.io.Serializable;

/**
 * Gson model of a conversation's solo member; no field of it is read.
 */
public class PKSoloMember implements Serializable {
}
