/*
 * Checks the JSON conversion for stored data: RealmString lists map to plain JSON strings, a
 * parsed User round-trips through UserSession with its token and flags, and bad input gives null.
 */
package com.cynoro.pilot.speech.translator.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cynoro.pilot.speech.translator.dto.RealmString;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmList;

import java.lang.reflect.Type;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void realmStringListIsWrittenAsStringsAndReadWithoutNulls() {
        Gson gson = JsonUtils.gson.create();
        Type type = new TypeToken<RealmList<RealmString>>() { }.getType();
        RealmList<RealmString> list = new RealmList<>();
        list.add(new RealmString("a"));
        list.add(new RealmString("b"));
        // Each RealmString is written as its bare value, not as an object.
        assertEquals("[\"a\",\"b\"]", gson.toJson(list, type));

        // The null entry is dropped on reading, so "y" lands at index 1 and the size is 2.
        RealmList<RealmString> read = gson.fromJson("[\"x\",null,\"y\"]", type);
        assertEquals(2, read.size());
        assertEquals("y", read.get(1).getValue());
    }

    @Test
    public void storedUserComesBackWithItsTokenAndFlags() {
        // Snake-case keys such as is_guest and asr_port fill the User fields.
        User user = JsonUtils.fromJson("{\"token\":\"tok\",\"is_guest\":false,\"asr_port\":5}", User.class);
        UserSession.getInstance().saveUser(user);

        User stored = UserSession.getInstance().getUser();
        assertEquals("tok", stored.getToken());
        assertEquals(Integer.valueOf(5), stored.getAsrPort());
        assertFalse(UserSession.getInstance().isGuest());
        assertFalse(UserSession.getInstance().needsLogin());
    }

    @Test
    public void unparsableJsonGivesNull() {
        // Truncated JSON yields null rather than an exception, and a default User still writes a
        // default_language key.
        assertNull(JsonUtils.fromJson("{\"token\":", User.class));
        assertTrue(JsonUtils.toJsonObject(new User()).has("default_language"));
    }
}
