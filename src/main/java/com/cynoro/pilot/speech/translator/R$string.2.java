package com.cynoro.pilot.speech.translator;

// Generated string resource identifiers for third-party library metadata.
public final class R$string {
        /**
         * Every value in this class is one more than the value before it. The range runs from
         * 0x7f11061a to 0x7f110713, which is 0x713 - 0x61a + 1 = 250 entries with no gaps, and the
         * order follows a plain character sort of the field names. Inserting or removing one name
         * shifts every later value, so these numbers must not be kept in preferences, files or
         * anything that outlives a build; keep the name and resolve it when needed.
         */
        public static final int library_com_google_firebase__firebase_installations_libraryName=0x7f11061a;
        public static final int library_com_google_firebase__firebase_installations_libraryVersion=0x7f11061b;
        public static final int library_com_google_firebase__firebase_installations_licenseId=0x7f11061c;
        /**
         * Names follow library_<group>__<artifact>_<field>. The double underscore is the only
         * separator between group and artifact, while both halves contain single underscores. A
         * parser must therefore split on the first "__" and take the field from the end, not split
         * on every underscore.
         */
        public static final int library_com_google_firebase__firebase_measurement_connector_libraryArtifactId=0x7f11061d;
        public static final int library_com_google_firebase__firebase_measurement_connector_libraryDescription=0x7f11061e;
        public static final int library_com_google_firebase__firebase_measurement_connector_libraryName=0x7f11061f;
        public static final int library_com_google_firebase__firebase_measurement_connector_libraryVersion=0x7f110620;
        public static final int library_com_google_firebase__firebase_measurement_connector_licenseId=0x7f110621;
        /**
         * The guava-group libraries each carry the same eight fields: author, authorWebsite,
         * libraryArtifactId, libraryDescription, libraryName, libraryVersion, licenseId and owner.
         * failureaccess spans 0x7f110622 to 0x7f110629, and guava starts right after it at
         * 0x7f11062a.
         */
        public static final int library_com_google_guava__failureaccess_author=0x7f110622;
        public static final int library_com_google_guava__failureaccess_authorWebsite=0x7f110623;
        public static final int library_com_google_guava__failureaccess_libraryArtifactId=0x7f110624;
        public static final int library_com_google_guava__failureaccess_libraryDescription=0x7f110625;
        public static final int library_com_google_guava__failureaccess_libraryName=0x7f110626;
        public static final int library_com_google_guava__failureaccess_libraryVersion=0x7f110627;
        public static final int library_com_google_guava__failureaccess_licenseId=0x7f110628;
        public static final int library_com_google_guava__failureaccess_owner=0x7f110629;
        public static final int library_com_google_guava__guava_author=0x7f11062a;
        public static final int library_com_google_guava__guava_authorWebsite=0x7f11062b;
        public static final int library_com_google_guava__guava_libraryArtifactId=0x7f11062c;
        public static final int library_com_google_guava__guava_libraryDescription=0x7f11062d;
        public static final int library_com_google_guava__guava_libraryName=0x7f11062e;
        public static final int library_com_google_guava__guava_libraryVersion=0x7f11062f;
        public static final int library_com_google_guava__guava_licenseId=0x7f110630;
        public static final int library_com_google_guava__guava_owner=0x7f110631;
        public static final int library_com_google_guava__listenablefuture_author=0x7f110632;
        public static final int library_com_google_guava__listenablefuture_authorWebsite=0x7f110633;
        public static final int library_com_google_guava__listenablefuture_libraryArtifactId=0x7f110634;
        public static final int library_com_google_guava__listenablefuture_libraryDescription=0x7f110635;
        public static final int library_com_google_guava__listenablefuture_libraryName=0x7f110636;
        public static final int library_com_google_guava__listenablefuture_libraryVersion=0x7f110637;
        public static final int library_com_google_guava__listenablefuture_licenseId=0x7f110638;
        public static final int library_com_google_guava__listenablefuture_owner=0x7f110639;
        public static final int library_com_google_http_client__google_http_client_author=0x7f11063a;
        public static final int library_com_google_http_client__google_http_client_authorWebsite=0x7f11063b;
        /**
         * The jackson2 entries sit inside the google_http_client block.
         * "google_http_client_jackson2" sorts after "google_http_client_authorWebsite" and before
         * "google_http_client_libraryArtifactId", because 'j' falls between 'a' and 'l'. The
         * fields of one library are therefore not always a contiguous run of IDs, and code must
         * not pick a library's strings by slicing an ID range.
         */
        public static final int library_com_google_http_client__google_http_client_jackson2_author=0x7f11063c;
        public static final int library_com_google_http_client__google_http_client_jackson2_authorWebsite=0x7f11063d;
        public static final int library_com_google_http_client__google_http_client_jackson2_libraryArtifactId=0x7f11063e;
        public static final int library_com_google_http_client__google_http_client_jackson2_libraryDescription=0x7f11063f;
        public static final int library_com_google_http_client__google_http_client_jackson2_libraryName=0x7f110640;
        public static final int library_com_google_http_client__google_http_client_jackson2_libraryVersion=0x7f110641;
        public static final int library_com_google_http_client__google_http_client_jackson2_licenseId=0x7f110642;
        public static final int library_com_google_http_client__google_http_client_jackson2_owner=0x7f110643;
        public static final int library_com_google_http_client__google_http_client_libraryArtifactId=0x7f110644;
        public static final int library_com_google_http_client__google_http_client_libraryDescription=0x7f110645;
        public static final int library_com_google_http_client__google_http_client_libraryName=0x7f110646;
        public static final int library_com_google_http_client__google_http_client_libraryVersion=0x7f110647;
        public static final int library_com_google_http_client__google_http_client_licenseId=0x7f110648;
        public static final int library_com_google_http_client__google_http_client_owner=0x7f110649;
        /**
         * The j2objc annotations set has libraryWebsite but no author, authorWebsite or owner, so
         * the field list differs per library here too.
         */
        public static final int library_com_google_j2objc__j2objc_annotations_libraryArtifactId=0x7f11064a;
        public static final int library_com_google_j2objc__j2objc_annotations_libraryDescription=0x7f11064b;
        public static final int library_com_google_j2objc__j2objc_annotations_libraryName=0x7f11064c;
        public static final int library_com_google_j2objc__j2objc_annotations_libraryVersion=0x7f11064d;
        public static final int library_com_google_j2objc__j2objc_annotations_libraryWebsite=0x7f11064e;
        public static final int library_com_google_j2objc__j2objc_annotations_licenseId=0x7f11064f;
        /**
         * protobuf javalite has the same eight fields as the guava libraries, 0x7f110650 to
         * 0x7f110657, with no libraryWebsite.
         */
        public static final int library_com_google_protobuf__protobuf_javalite_author=0x7f110650;
        public static final int library_com_google_protobuf__protobuf_javalite_authorWebsite=0x7f110651;
        public static final int library_com_google_protobuf__protobuf_javalite_libraryArtifactId=0x7f110652;
        public static final int library_com_google_protobuf__protobuf_javalite_libraryDescription=0x7f110653;
        public static final int library_com_google_protobuf__protobuf_javalite_libraryName=0x7f110654;
        public static final int library_com_google_protobuf__protobuf_javalite_libraryVersion=0x7f110655;
        public static final int library_com_google_protobuf__protobuf_javalite_licenseId=0x7f110656;
        public static final int library_com_google_protobuf__protobuf_javalite_owner=0x7f110657;
        /**
         * com_google_zxing sorts ahead of com_googlecode, because "com_google_" has '_' (0x5F)
         * where "com_googlecode" has 'c' (0x63). zxing core has author and owner but no
         * authorWebsite or libraryWebsite.
         */
        public static final int library_com_google_zxing__core_author=0x7f110658;
        public static final int library_com_google_zxing__core_libraryArtifactId=0x7f110659;
        public static final int library_com_google_zxing__core_libraryDescription=0x7f11065a;
        public static final int library_com_google_zxing__core_libraryName=0x7f11065b;
        public static final int library_com_google_zxing__core_libraryVersion=0x7f11065c;
        public static final int library_com_google_zxing__core_licenseId=0x7f11065d;
        public static final int library_com_google_zxing__core_owner=0x7f11065e;
        /**
         * libphonenumber is the only library in the com.googlecode group. It carries both
         * authorWebsite and libraryWebsite, nine fields from 0x7f11065f to 0x7f110667.
         */
        public static final int library_com_googlecode_libphonenumber__libphonenumber_author=0x7f11065f;
        public static final int library_com_googlecode_libphonenumber__libphonenumber_authorWebsite=0x7f110660;
        public static final int library_com_googlecode_libphonenumber__libphonenumber_libraryArtifactId=0x7f110661;
        public static final int library_com_googlecode_libphonenumber__libphonenumber_libraryDescription=0x7f110662;
        public static final int library_com_googlecode_libphonenumber__libphonenumber_libraryName=0x7f110663;
        public static final int library_com_googlecode_libphonenumber__libphonenumber_libraryVersion=0x7f110664;
        public static final int library_com_googlecode_libphonenumber__libphonenumber_libraryWebsite=0x7f110665;
        public static final int library_com_googlecode_libphonenumber__libphonenumber_licenseId=0x7f110666;
        public static final int library_com_googlecode_libphonenumber__libphonenumber_owner=0x7f110667;
        /**
         * The butterknife libraries carry ten fields each, adding isOpenSource, libraryWebsite and
         * repositoryLink to the guava-style set but dropping authorWebsite. annotations precedes
         * the base library, because "_annotations_" sorts before "_author".
         */
        public static final int library_com_jakewharton__butterknife_annotations_author=0x7f110668;
        /**
         * isOpenSource is a string resource like every other field in this class, so reading it
         * yields text, not a boolean. Any conversion to a flag is up to the reader.
         */
        public static final int library_com_jakewharton__butterknife_annotations_isOpenSource=0x7f110669;
        public static final int library_com_jakewharton__butterknife_annotations_libraryArtifactId=0x7f11066a;
        public static final int library_com_jakewharton__butterknife_annotations_libraryDescription=0x7f11066b;
        public static final int library_com_jakewharton__butterknife_annotations_libraryName=0x7f11066c;
        public static final int library_com_jakewharton__butterknife_annotations_libraryVersion=0x7f11066d;
        public static final int library_com_jakewharton__butterknife_annotations_libraryWebsite=0x7f11066e;
        public static final int library_com_jakewharton__butterknife_annotations_licenseId=0x7f11066f;
        public static final int library_com_jakewharton__butterknife_annotations_owner=0x7f110670;
        public static final int library_com_jakewharton__butterknife_annotations_repositoryLink=0x7f110671;
        /**
         * The base butterknife fields come between the annotations and runtime blocks, because
         * "author" sorts before "runtime".
         */
        public static final int library_com_jakewharton__butterknife_author=0x7f110672;
        public static final int library_com_jakewharton__butterknife_isOpenSource=0x7f110673;
        public static final int library_com_jakewharton__butterknife_libraryArtifactId=0x7f110674;
        public static final int library_com_jakewharton__butterknife_libraryDescription=0x7f110675;
        public static final int library_com_jakewharton__butterknife_libraryName=0x7f110676;
        public static final int library_com_jakewharton__butterknife_libraryVersion=0x7f110677;
        public static final int library_com_jakewharton__butterknife_libraryWebsite=0x7f110678;
        public static final int library_com_jakewharton__butterknife_licenseId=0x7f110679;
        public static final int library_com_jakewharton__butterknife_owner=0x7f11067a;
        public static final int library_com_jakewharton__butterknife_repositoryLink=0x7f11067b;
        public static final int library_com_jakewharton__butterknife_runtime_author=0x7f11067c;
        public static final int library_com_jakewharton__butterknife_runtime_isOpenSource=0x7f11067d;
        public static final int library_com_jakewharton__butterknife_runtime_libraryArtifactId=0x7f11067e;
        public static final int library_com_jakewharton__butterknife_runtime_libraryDescription=0x7f11067f;
        public static final int library_com_jakewharton__butterknife_runtime_libraryName=0x7f110680;
        public static final int library_com_jakewharton__butterknife_runtime_libraryVersion=0x7f110681;
        public static final int library_com_jakewharton__butterknife_runtime_libraryWebsite=0x7f110682;
        public static final int library_com_jakewharton__butterknife_runtime_licenseId=0x7f110683;
        public static final int library_com_jakewharton__butterknife_runtime_owner=0x7f110684;
        public static final int library_com_jakewharton__butterknife_runtime_repositoryLink=0x7f110685;
        /**
         * disklrucache is the one com.jakewharton library with all eleven fields, authorWebsite
         * included, 0x7f110686 to 0x7f110690.
         */
        public static final int library_com_jakewharton__disklrucache_author=0x7f110686;
        public static final int library_com_jakewharton__disklrucache_authorWebsite=0x7f110687;
        public static final int library_com_jakewharton__disklrucache_isOpenSource=0x7f110688;
        public static final int library_com_jakewharton__disklrucache_libraryArtifactId=0x7f110689;
        public static final int library_com_jakewharton__disklrucache_libraryDescription=0x7f11068a;
        public static final int library_com_jakewharton__disklrucache_libraryName=0x7f11068b;
        public static final int library_com_jakewharton__disklrucache_libraryVersion=0x7f11068c;
        public static final int library_com_jakewharton__disklrucache_libraryWebsite=0x7f11068d;
        public static final int library_com_jakewharton__disklrucache_licenseId=0x7f11068e;
        public static final int library_com_jakewharton__disklrucache_owner=0x7f11068f;
        public static final int library_com_jakewharton__disklrucache_repositoryLink=0x7f110690;
        /**
         * com_jakewharton_picasso__ sorts after all com_jakewharton__ entries, because '_' (0x5F)
         * is below 'p'. This library has isOpenSource and repositoryLink but no author, owner or
         * libraryWebsite.
         */
        public static final int library_com_jakewharton_picasso__picasso2_okhttp3_downloader_isOpenSource=0x7f110691;
        public static final int library_com_jakewharton_picasso__picasso2_okhttp3_downloader_libraryArtifactId=0x7f110692;
        public static final int library_com_jakewharton_picasso__picasso2_okhttp3_downloader_libraryDescription=0x7f110693;
        public static final int library_com_jakewharton_picasso__picasso2_okhttp3_downloader_libraryName=0x7f110694;
        public static final int library_com_jakewharton_picasso__picasso2_okhttp3_downloader_libraryVersion=0x7f110695;
        public static final int library_com_jakewharton_picasso__picasso2_okhttp3_downloader_licenseId=0x7f110696;
        public static final int library_com_jakewharton_picasso__picasso2_okhttp3_downloader_repositoryLink=0x7f110697;
        public static final int library_com_lamudi_phonefield__phone_field_author=0x7f110698;
        public static final int library_com_lamudi_phonefield__phone_field_isOpenSource=0x7f110699;
        public static final int library_com_lamudi_phonefield__phone_field_libraryArtifactId=0x7f11069a;
        public static final int library_com_lamudi_phonefield__phone_field_libraryDescription=0x7f11069b;
        public static final int library_com_lamudi_phonefield__phone_field_libraryName=0x7f11069c;
        public static final int library_com_lamudi_phonefield__phone_field_libraryVersion=0x7f11069d;
        public static final int library_com_lamudi_phonefield__phone_field_libraryWebsite=0x7f11069e;
        public static final int library_com_lamudi_phonefield__phone_field_licenseId=0x7f11069f;
        public static final int library_com_lamudi_phonefield__phone_field_owner=0x7f1106a0;
        public static final int library_com_lamudi_phonefield__phone_field_repositoryLink=0x7f1106a1;
        /**
         * aboutlibraries_core and fastadapter each have ten fields. They share the com_mikepenz__
         * prefix, so a match on that prefix alone returns both libraries.
         */
        public static final int library_com_mikepenz__aboutlibraries_core_author=0x7f1106a2;
        public static final int library_com_mikepenz__aboutlibraries_core_isOpenSource=0x7f1106a3;
        public static final int library_com_mikepenz__aboutlibraries_core_libraryArtifactId=0x7f1106a4;
        public static final int library_com_mikepenz__aboutlibraries_core_libraryDescription=0x7f1106a5;
        public static final int library_com_mikepenz__aboutlibraries_core_libraryName=0x7f1106a6;
        public static final int library_com_mikepenz__aboutlibraries_core_libraryVersion=0x7f1106a7;
        public static final int library_com_mikepenz__aboutlibraries_core_libraryWebsite=0x7f1106a8;
        public static final int library_com_mikepenz__aboutlibraries_core_licenseId=0x7f1106a9;
        public static final int library_com_mikepenz__aboutlibraries_core_owner=0x7f1106aa;
        public static final int library_com_mikepenz__aboutlibraries_core_repositoryLink=0x7f1106ab;
        public static final int library_com_mikepenz__fastadapter_author=0x7f1106ac;
        public static final int library_com_mikepenz__fastadapter_isOpenSource=0x7f1106ad;
        public static final int library_com_mikepenz__fastadapter_libraryArtifactId=0x7f1106ae;
        public static final int library_com_mikepenz__fastadapter_libraryDescription=0x7f1106af;
        public static final int library_com_mikepenz__fastadapter_libraryName=0x7f1106b0;
        public static final int library_com_mikepenz__fastadapter_libraryVersion=0x7f1106b1;
        public static final int library_com_mikepenz__fastadapter_libraryWebsite=0x7f1106b2;
        public static final int library_com_mikepenz__fastadapter_licenseId=0x7f1106b3;
        public static final int library_com_mikepenz__fastadapter_owner=0x7f1106b4;
        public static final int library_com_mikepenz__fastadapter_repositoryLink=0x7f1106b5;
        public static final int library_com_ncapdevi__frag_nav_author=0x7f1106b6;
        public static final int library_com_ncapdevi__frag_nav_isOpenSource=0x7f1106b7;
        public static final int library_com_ncapdevi__frag_nav_libraryArtifactId=0x7f1106b8;
        public static final int library_com_ncapdevi__frag_nav_libraryDescription=0x7f1106b9;
        public static final int library_com_ncapdevi__frag_nav_libraryName=0x7f1106ba;
        public static final int library_com_ncapdevi__frag_nav_libraryVersion=0x7f1106bb;
        public static final int library_com_ncapdevi__frag_nav_libraryWebsite=0x7f1106bc;
        public static final int library_com_ncapdevi__frag_nav_licenseId=0x7f1106bd;
        public static final int library_com_ncapdevi__frag_nav_owner=0x7f1106be;
        public static final int library_com_ncapdevi__frag_nav_repositoryLink=0x7f1106bf;
        public static final int library_com_roughike__bottom_bar_author=0x7f1106c0;
        public static final int library_com_roughike__bottom_bar_isOpenSource=0x7f1106c1;
        public static final int library_com_roughike__bottom_bar_libraryArtifactId=0x7f1106c2;
        public static final int library_com_roughike__bottom_bar_libraryDescription=0x7f1106c3;
        public static final int library_com_roughike__bottom_bar_libraryName=0x7f1106c4;
        public static final int library_com_roughike__bottom_bar_libraryVersion=0x7f1106c5;
        public static final int library_com_roughike__bottom_bar_libraryWebsite=0x7f1106c6;
        public static final int library_com_roughike__bottom_bar_licenseId=0x7f1106c7;
        public static final int library_com_roughike__bottom_bar_owner=0x7f1106c8;
        public static final int library_com_roughike__bottom_bar_repositoryLink=0x7f1106c9;
        /**
         * The _252 and _271828 libraries sort ahead of the plain picassocompat fields, because
         * digits are below lowercase letters. A prefix match on
         * library_com_sebchlan_picassocompat__picassocompat_ also catches the _252, _271828 and
         * _parent libraries. Only matching the full name, including the field suffix, singles out
         * one library.
         */
        public static final int library_com_sebchlan_picassocompat__picassocompat_252_author=0x7f1106ca;
        public static final int library_com_sebchlan_picassocompat__picassocompat_252_isOpenSource=0x7f1106cb;
        public static final int library_com_sebchlan_picassocompat__picassocompat_252_libraryArtifactId=0x7f1106cc;
        public static final int library_com_sebchlan_picassocompat__picassocompat_252_libraryDescription=0x7f1106cd;
        public static final int library_com_sebchlan_picassocompat__picassocompat_252_libraryName=0x7f1106ce;
        public static final int library_com_sebchlan_picassocompat__picassocompat_252_libraryVersion=0x7f1106cf;
        public static final int library_com_sebchlan_picassocompat__picassocompat_252_libraryWebsite=0x7f1106d0;
        public static final int library_com_sebchlan_picassocompat__picassocompat_252_licenseId=0x7f1106d1;
        public static final int library_com_sebchlan_picassocompat__picassocompat_252_owner=0x7f1106d2;
        public static final int library_com_sebchlan_picassocompat__picassocompat_252_repositoryLink=0x7f1106d3;
        public static final int library_com_sebchlan_picassocompat__picassocompat_271828_author=0x7f1106d4;
        public static final int library_com_sebchlan_picassocompat__picassocompat_271828_isOpenSource=0x7f1106d5;
        public static final int library_com_sebchlan_picassocompat__picassocompat_271828_libraryArtifactId=0x7f1106d6;
        public static final int library_com_sebchlan_picassocompat__picassocompat_271828_libraryDescription=0x7f1106d7;
        public static final int library_com_sebchlan_picassocompat__picassocompat_271828_libraryName=0x7f1106d8;
        public static final int library_com_sebchlan_picassocompat__picassocompat_271828_libraryVersion=0x7f1106d9;
        public static final int library_com_sebchlan_picassocompat__picassocompat_271828_libraryWebsite=0x7f1106da;
        public static final int library_com_sebchlan_picassocompat__picassocompat_271828_licenseId=0x7f1106db;
        public static final int library_com_sebchlan_picassocompat__picassocompat_271828_owner=0x7f1106dc;
        public static final int library_com_sebchlan_picassocompat__picassocompat_271828_repositoryLink=0x7f1106dd;
        public static final int library_com_sebchlan_picassocompat__picassocompat_author=0x7f1106de;
        public static final int library_com_sebchlan_picassocompat__picassocompat_isOpenSource=0x7f1106df;
        public static final int library_com_sebchlan_picassocompat__picassocompat_libraryArtifactId=0x7f1106e0;
        public static final int library_com_sebchlan_picassocompat__picassocompat_libraryDescription=0x7f1106e1;
        public static final int library_com_sebchlan_picassocompat__picassocompat_libraryName=0x7f1106e2;
        public static final int library_com_sebchlan_picassocompat__picassocompat_libraryVersion=0x7f1106e3;
        public static final int library_com_sebchlan_picassocompat__picassocompat_libraryWebsite=0x7f1106e4;
        public static final int library_com_sebchlan_picassocompat__picassocompat_licenseId=0x7f1106e5;
        public static final int library_com_sebchlan_picassocompat__picassocompat_owner=0x7f1106e6;
        /**
         * The picassocompat_parent entries fall between picassocompat_owner at 0x7f1106e6 and
         * picassocompat_repositoryLink at 0x7f1106f1, because "parent" sorts between "owner" and
         * "repositoryLink". As a result, the plain picassocompat library's own fields are split
         * around another library's ten fields.
         */
        public static final int library_com_sebchlan_picassocompat__picassocompat_parent_author=0x7f1106e7;
        public static final int library_com_sebchlan_picassocompat__picassocompat_parent_isOpenSource=0x7f1106e8;
        public static final int library_com_sebchlan_picassocompat__picassocompat_parent_libraryArtifactId=0x7f1106e9;
        public static final int library_com_sebchlan_picassocompat__picassocompat_parent_libraryDescription=0x7f1106ea;
        public static final int library_com_sebchlan_picassocompat__picassocompat_parent_libraryName=0x7f1106eb;
        public static final int library_com_sebchlan_picassocompat__picassocompat_parent_libraryVersion=0x7f1106ec;
        public static final int library_com_sebchlan_picassocompat__picassocompat_parent_libraryWebsite=0x7f1106ed;
        public static final int library_com_sebchlan_picassocompat__picassocompat_parent_licenseId=0x7f1106ee;
        public static final int library_com_sebchlan_picassocompat__picassocompat_parent_owner=0x7f1106ef;
        public static final int library_com_sebchlan_picassocompat__picassocompat_parent_repositoryLink=0x7f1106f0;
        public static final int library_com_sebchlan_picassocompat__picassocompat_repositoryLink=0x7f1106f1;
        /**
         * logging_interceptor sorts ahead of okhttp in the okhttp3 group, because 'l' is below
         * 'o'. Each okhttp3 library has the same ten fields.
         */
        public static final int library_com_squareup_okhttp3__logging_interceptor_author=0x7f1106f2;
        public static final int library_com_squareup_okhttp3__logging_interceptor_isOpenSource=0x7f1106f3;
        public static final int library_com_squareup_okhttp3__logging_interceptor_libraryArtifactId=0x7f1106f4;
        public static final int library_com_squareup_okhttp3__logging_interceptor_libraryDescription=0x7f1106f5;
        public static final int library_com_squareup_okhttp3__logging_interceptor_libraryName=0x7f1106f6;
        public static final int library_com_squareup_okhttp3__logging_interceptor_libraryVersion=0x7f1106f7;
        public static final int library_com_squareup_okhttp3__logging_interceptor_libraryWebsite=0x7f1106f8;
        public static final int library_com_squareup_okhttp3__logging_interceptor_licenseId=0x7f1106f9;
        public static final int library_com_squareup_okhttp3__logging_interceptor_owner=0x7f1106fa;
        public static final int library_com_squareup_okhttp3__logging_interceptor_repositoryLink=0x7f1106fb;
        public static final int library_com_squareup_okhttp3__okhttp_author=0x7f1106fc;
        public static final int library_com_squareup_okhttp3__okhttp_isOpenSource=0x7f1106fd;
        public static final int library_com_squareup_okhttp3__okhttp_libraryArtifactId=0x7f1106fe;
        public static final int library_com_squareup_okhttp3__okhttp_libraryDescription=0x7f1106ff;
        public static final int library_com_squareup_okhttp3__okhttp_libraryName=0x7f110700;
        public static final int library_com_squareup_okhttp3__okhttp_libraryVersion=0x7f110701;
        public static final int library_com_squareup_okhttp3__okhttp_libraryWebsite=0x7f110702;
        public static final int library_com_squareup_okhttp3__okhttp_licenseId=0x7f110703;
        public static final int library_com_squareup_okhttp3__okhttp_owner=0x7f110704;
        public static final int library_com_squareup_okhttp3__okhttp_repositoryLink=0x7f110705;
        /**
         * okhttp_urlconnection comes after the base okhttp fields, because "urlconnection" sorts
         * after "repositoryLink". The base okhttp block ends at 0x7f110705 and urlconnection
         * starts at 0x7f110706.
         */
        public static final int library_com_squareup_okhttp3__okhttp_urlconnection_author=0x7f110706;
        public static final int library_com_squareup_okhttp3__okhttp_urlconnection_isOpenSource=0x7f110707;
        public static final int library_com_squareup_okhttp3__okhttp_urlconnection_libraryArtifactId=0x7f110708;
        public static final int library_com_squareup_okhttp3__okhttp_urlconnection_libraryDescription=0x7f110709;
        public static final int library_com_squareup_okhttp3__okhttp_urlconnection_libraryName=0x7f11070a;
        public static final int library_com_squareup_okhttp3__okhttp_urlconnection_libraryVersion=0x7f11070b;
        public static final int library_com_squareup_okhttp3__okhttp_urlconnection_libraryWebsite=0x7f11070c;
        public static final int library_com_squareup_okhttp3__okhttp_urlconnection_licenseId=0x7f11070d;
        public static final int library_com_squareup_okhttp3__okhttp_urlconnection_owner=0x7f11070e;
        public static final int library_com_squareup_okhttp3__okhttp_urlconnection_repositoryLink=0x7f11070f;
        /**
         * This library sorts after okhttp3, because '3' (0x33) is below '_' (0x5F). Its keys are
         * separate from the okhttp3 ones. It has only four fields, with no author, owner, website,
         * repositoryLink or isOpenSource. Code that builds a name from a library prefix plus a
         * field name must expect absent entries; Resources.getIdentifier returns 0 for a name that
         * has no resource.
         */
        public static final int library_com_squareup_okhttp__okhttp_libraryArtifactId=0x7f110710;
        public static final int library_com_squareup_okhttp__okhttp_libraryDescription=0x7f110711;
        public static final int library_com_squareup_okhttp__okhttp_libraryName=0x7f110712;
        public static final int library_com_squareup_okhttp__okhttp_libraryVersion=0x7f110713;
    }
