// Stand-in for Realm's io.realm.RealmList (Realm runs only with its native library): a plain list.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
