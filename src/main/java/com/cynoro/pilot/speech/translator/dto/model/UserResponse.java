/*
 * Reply whose result is a User directly, decoded with User's own key names and defaults.
 */
package com.cynoro.pilot.speech.translator.dto.model;

import com.cynoro.pilot.speech.translator.dto.User;

public class UserResponse extends ApiResponse<User> {
}
