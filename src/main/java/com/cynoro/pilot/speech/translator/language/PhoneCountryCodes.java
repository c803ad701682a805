/*
 * Builds a process-wide table that pairs lowercase two-letter country codes with a localized
 * country name and an international dialing number, and answers lookups against it. The single
 * instance is created lazily by getInstance. Its list is filled during construction, so each name
 * is read from string resources through the application context once and then kept. getCountryCode
 * scans the list by two-letter code, getDefaultCountryCode feeds it the country of the current app
 * locale and falls back to the US entry, and getCountryCodes hands out the list itself. The first
 * getInstance call therefore depends on ApplicationLoader.getContext() being usable at that
 * moment.
 */
package com.cynoro.pilot.speech.translator.language;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.ApplicationLoader;
import com.cynoro.pilot.speech.translator.util.AppUtils;
import com.cynoro.pilot.speech.translator.dto.PhoneCountryCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PhoneCountryCodes {
    /**
     * Written once, inside the synchronized block of getInstance. Being volatile lets a thread
     * that reads it outside the lock see a fully constructed object whose list is already filled.
     */
    private static volatile PhoneCountryCodes instance = null;

    /**
     * Filled by an instance initializer of an anonymous ArrayList subclass. That initializer runs
     * while this object is being constructed, and the getLocalizedString calls inside it are made
     * on the enclosing PhoneCountryCodes. The list keeps insertion order, which is the order
     * getCountryCodes exposes, and lookups return the first entry whose code matches. Each
     * two-letter code appears once, but dialing numbers repeat across entries, so the dialing
     * number alone cannot pick out one country.
     */
    private final List<PhoneCountryCode> countryCodes = new ArrayList<PhoneCountryCode>() {{
        // These eleven entries come first, ahead of all the others, so any list shown straight
        // from getCountryCodes starts with them. Each entry is built from the lowercase code, the
        // localized name and the dialing number, in that order.
        add(new PhoneCountryCode("us", getLocalizedString(R.string.unitedstates), 1));
        add(new PhoneCountryCode("es", getLocalizedString(R.string.spain), 34));
        add(new PhoneCountryCode("br", getLocalizedString(R.string.brazil), 55));
        add(new PhoneCountryCode("ar", getLocalizedString(R.string.argentina), 54));
        add(new PhoneCountryCode("co", getLocalizedString(R.string.colombia), 57));
        add(new PhoneCountryCode("fr", getLocalizedString(R.string.france), 33));
        add(new PhoneCountryCode("de", getLocalizedString(R.string.germany), 49));
        add(new PhoneCountryCode("it", getLocalizedString(R.string.italy), 39));
        add(new PhoneCountryCode("mx", getLocalizedString(R.string.mexica), 52));
        // Dialing number 7 is given to kz as well, so only the two-letter code tells Russia and
        // Kazakhstan apart.
        add(new PhoneCountryCode("ru", getLocalizedString(R.string.russia), 7));
        // 44 is repeated further down for gg, im and je.
        add(new PhoneCountryCode("gb", getLocalizedString(R.string.greatbritain), 44));
        // From here on the entries run largely in alphabetical order of their resource names,
        // starting with afghanistan.
        add(new PhoneCountryCode("af", getLocalizedString(R.string.afghanistan), 93));
        add(new PhoneCountryCode("al", getLocalizedString(R.string.albania), 355));
        add(new PhoneCountryCode("dz", getLocalizedString(R.string.algeria), 213));
        // Dialing number 1 is used here and by many other entries besides us, such as ca, pr and
        // several island territories. getCountryCode("as") still finds this exact entry because
        // matching is done on the two-letter code, never on the number.
        add(new PhoneCountryCode("as", getLocalizedString(R.string.americansamoa), 1));
        add(new PhoneCountryCode("ad", getLocalizedString(R.string.andorra), 376));
        add(new PhoneCountryCode("ao", getLocalizedString(R.string.angola), 244));
        add(new PhoneCountryCode("ai", getLocalizedString(R.string.anguilla), 1));
        add(new PhoneCountryCode("ag", getLocalizedString(R.string.antiguaandbarbuda), 1));
        add(new PhoneCountryCode("am", getLocalizedString(R.string.armenia), 374));
        add(new PhoneCountryCode("aw", getLocalizedString(R.string.aruba), 297));
        add(new PhoneCountryCode("au", getLocalizedString(R.string.australia), 61));
        add(new PhoneCountryCode("at", getLocalizedString(R.string.austria), 43));
        add(new PhoneCountryCode("az", getLocalizedString(R.string.azerbaijan), 994));
        add(new PhoneCountryCode("bs", getLocalizedString(R.string.bahamas), 1));
        add(new PhoneCountryCode("bh", getLocalizedString(R.string.bahrain), 973));
        add(new PhoneCountryCode("bd", getLocalizedString(R.string.bangladesh), 880));
        add(new PhoneCountryCode("bb", getLocalizedString(R.string.barbados), 1));
        add(new PhoneCountryCode("by", getLocalizedString(R.string.belarus), 375));
        add(new PhoneCountryCode("be", getLocalizedString(R.string.belgium), 32));
        add(new PhoneCountryCode("bz", getLocalizedString(R.string.belize), 501));
        add(new PhoneCountryCode("bj", getLocalizedString(R.string.benin), 229));
        add(new PhoneCountryCode("bm", getLocalizedString(R.string.bermuda), 1));
        add(new PhoneCountryCode("bt", getLocalizedString(R.string.bhutan), 975));
        add(new PhoneCountryCode("bo", getLocalizedString(R.string.bolivia), 591));
        add(new PhoneCountryCode("ba", getLocalizedString(R.string.bosniaandherzegovina), 387));
        add(new PhoneCountryCode("bw", getLocalizedString(R.string.botswana), 267));
        add(new PhoneCountryCode("io", getLocalizedString(R.string.britishindianoceanterritory), 246));
        add(new PhoneCountryCode("vg", getLocalizedString(R.string.virginislands), 1));
        add(new PhoneCountryCode("bn", getLocalizedString(R.string.brunei), 673));
        add(new PhoneCountryCode("bg", getLocalizedString(R.string.bulgaria), 359));
        add(new PhoneCountryCode("bf", getLocalizedString(R.string.burkinafaso), 226));
        add(new PhoneCountryCode("bi", getLocalizedString(R.string.burundi), 257));
        add(new PhoneCountryCode("kh", getLocalizedString(R.string.cambodia), 855));
        add(new PhoneCountryCode("cm", getLocalizedString(R.string.cameroon), 237));
        // Canada shares 1 with us, so a search by dialing number would return whichever of the two
        // comes first in the list, which is us.
        add(new PhoneCountryCode("ca", getLocalizedString(R.string.canada), 1));
        add(new PhoneCountryCode("cv", getLocalizedString(R.string.capeverde), 238));
        // 599 is shared with cw.
        add(new PhoneCountryCode("bq", getLocalizedString(R.string.caribbeannetherlands), 599));
        add(new PhoneCountryCode("ky", getLocalizedString(R.string.caymanislands), 1));
        add(new PhoneCountryCode("cf", getLocalizedString(R.string.centralafricanrepublic), 236));
        add(new PhoneCountryCode("td", getLocalizedString(R.string.chad), 235));
        add(new PhoneCountryCode("cl", getLocalizedString(R.string.chile), 56));
        add(new PhoneCountryCode("cn", getLocalizedString(R.string.china), 86));
        // cx and cc reuse 61 from au.
        add(new PhoneCountryCode("cx", getLocalizedString(R.string.christmasisland), 61));
        add(new PhoneCountryCode("cc", getLocalizedString(R.string.cocosislands), 61));
        add(new PhoneCountryCode("km", getLocalizedString(R.string.comoros), 269));
        add(new PhoneCountryCode("cd", getLocalizedString(R.string.congo), 243));
        add(new PhoneCountryCode("cg", getLocalizedString(R.string.congobrazzaville), 242));
        add(new PhoneCountryCode("ck", getLocalizedString(R.string.cookislands), 682));
        add(new PhoneCountryCode("cr", getLocalizedString(R.string.costarica), 506));
        add(new PhoneCountryCode("ci", getLocalizedString(R.string.coteivoire), 225));
        add(new PhoneCountryCode("hr", getLocalizedString(R.string.croatia), 385));
        add(new PhoneCountryCode("cu", getLocalizedString(R.string.cuba), 53));
        add(new PhoneCountryCode("cw", getLocalizedString(R.string.curacao), 599));
        add(new PhoneCountryCode("cy", getLocalizedString(R.string.cyprus), 357));
        add(new PhoneCountryCode("cz", getLocalizedString(R.string.czechrepublic), 420));
        add(new PhoneCountryCode("dk", getLocalizedString(R.string.denmark), 45));
        add(new PhoneCountryCode("dj", getLocalizedString(R.string.djibouti), 253));
        add(new PhoneCountryCode("dm", getLocalizedString(R.string.dominica), 1));
        add(new PhoneCountryCode("do", getLocalizedString(R.string.dominicanrepublic), 1));
        add(new PhoneCountryCode("ec", getLocalizedString(R.string.ecuador), 593));
        add(new PhoneCountryCode("eg", getLocalizedString(R.string.egypt), 20));
        add(new PhoneCountryCode("sv", getLocalizedString(R.string.elsalvador), 503));
        add(new PhoneCountryCode("gq", getLocalizedString(R.string.equatorialguinea), 240));
        add(new PhoneCountryCode("er", getLocalizedString(R.string.eritrea), 291));
        add(new PhoneCountryCode("ee", getLocalizedString(R.string.estonia), 372));
        add(new PhoneCountryCode("et", getLocalizedString(R.string.ethiopia), 251));
        add(new PhoneCountryCode("fk", getLocalizedString(R.string.falklandislands), 500));
        add(new PhoneCountryCode("fo", getLocalizedString(R.string.faroeislands), 298));
        add(new PhoneCountryCode("fj", getLocalizedString(R.string.fiji), 679));
        // 358 appears again for ax, the last entry of the list.
        add(new PhoneCountryCode("fi", getLocalizedString(R.string.finland), 358));
        add(new PhoneCountryCode("gf", getLocalizedString(R.string.frenchguiana), 594));
        add(new PhoneCountryCode("pf", getLocalizedString(R.string.frenchpolynesia), 689));
        add(new PhoneCountryCode("ga", getLocalizedString(R.string.gabon), 241));
        add(new PhoneCountryCode("gm", getLocalizedString(R.string.gambia), 220));
        add(new PhoneCountryCode("ge", getLocalizedString(R.string.georgia), 995));
        add(new PhoneCountryCode("gh", getLocalizedString(R.string.ghana), 233));
        add(new PhoneCountryCode("gi", getLocalizedString(R.string.gibraltar), 350));
        add(new PhoneCountryCode("gr", getLocalizedString(R.string.greece), 30));
        add(new PhoneCountryCode("gl", getLocalizedString(R.string.greenland), 299));
        add(new PhoneCountryCode("gd", getLocalizedString(R.string.grenada), 1));
        // 590 is repeated for bl and mf.
        add(new PhoneCountryCode("gp", getLocalizedString(R.string.guadeloupe), 590));
        add(new PhoneCountryCode("gu", getLocalizedString(R.string.guam), 1));
        add(new PhoneCountryCode("gt", getLocalizedString(R.string.guatemala), 502));
        add(new PhoneCountryCode("gg", getLocalizedString(R.string.guernsey), 44));
        add(new PhoneCountryCode("gn", getLocalizedString(R.string.guinea), 224));
        add(new PhoneCountryCode("gw", getLocalizedString(R.string.guineabissau), 245));
        add(new PhoneCountryCode("gy", getLocalizedString(R.string.guyana), 592));
        add(new PhoneCountryCode("ht", getLocalizedString(R.string.haiti), 509));
        add(new PhoneCountryCode("hn", getLocalizedString(R.string.honduras), 504));
        add(new PhoneCountryCode("hk", getLocalizedString(R.string.hongkong), 852));
        add(new PhoneCountryCode("hu", getLocalizedString(R.string.hungary), 36));
        add(new PhoneCountryCode("is", getLocalizedString(R.string.iceland), 354));
        add(new PhoneCountryCode("in", getLocalizedString(R.string.india), 91));
        add(new PhoneCountryCode("id", getLocalizedString(R.string.indonesia), 62));
        add(new PhoneCountryCode("ir", getLocalizedString(R.string.iran), 98));
        add(new PhoneCountryCode("iq", getLocalizedString(R.string.iraq), 964));
        add(new PhoneCountryCode("ie", getLocalizedString(R.string.ireland), 353));
        add(new PhoneCountryCode("im", getLocalizedString(R.string.isleofman), 44));
        add(new PhoneCountryCode("il", getLocalizedString(R.string.israel), 972));
        add(new PhoneCountryCode("jm", getLocalizedString(R.string.jamaica), 1));
        add(new PhoneCountryCode("jp", getLocalizedString(R.string.japan), 81));
        add(new PhoneCountryCode("je", getLocalizedString(R.string.jersey), 44));
        add(new PhoneCountryCode("jo", getLocalizedString(R.string.jordan), 962));
        add(new PhoneCountryCode("kz", getLocalizedString(R.string.kazakhstan), 7));
        add(new PhoneCountryCode("ke", getLocalizedString(R.string.kenya), 254));
        add(new PhoneCountryCode("ki", getLocalizedString(R.string.kiribati), 686));
        add(new PhoneCountryCode("kw", getLocalizedString(R.string.kuwait), 965));
        add(new PhoneCountryCode("kg", getLocalizedString(R.string.kyrgyzstan), 996));
        add(new PhoneCountryCode("la", getLocalizedString(R.string.laos), 856));
        add(new PhoneCountryCode("lv", getLocalizedString(R.string.latvia), 371));
        add(new PhoneCountryCode("lb", getLocalizedString(R.string.lebanon), 961));
        add(new PhoneCountryCode("ls", getLocalizedString(R.string.lesotho), 266));
        add(new PhoneCountryCode("lr", getLocalizedString(R.string.liberia), 231));
        add(new PhoneCountryCode("ly", getLocalizedString(R.string.libya), 218));
        add(new PhoneCountryCode("li", getLocalizedString(R.string.liechtenstein), 423));
        add(new PhoneCountryCode("lt", getLocalizedString(R.string.lithuania), 370));
        add(new PhoneCountryCode("lu", getLocalizedString(R.string.luxembourg), 352));
        add(new PhoneCountryCode("mo", getLocalizedString(R.string.macao), 853));
        add(new PhoneCountryCode("mk", getLocalizedString(R.string.macedonia), 389));
        add(new PhoneCountryCode("mg", getLocalizedString(R.string.madagascar), 261));
        add(new PhoneCountryCode("mw", getLocalizedString(R.string.malawi), 265));
        add(new PhoneCountryCode("my", getLocalizedString(R.string.malaysia), 60));
        add(new PhoneCountryCode("mv", getLocalizedString(R.string.maldives), 960));
        add(new PhoneCountryCode("ml", getLocalizedString(R.string.mali), 223));
        add(new PhoneCountryCode("mt", getLocalizedString(R.string.malta), 356));
        add(new PhoneCountryCode("mh", getLocalizedString(R.string.marshallislands), 692));
        add(new PhoneCountryCode("mq", getLocalizedString(R.string.martinique), 596));
        add(new PhoneCountryCode("mr", getLocalizedString(R.string.mauritania), 222));
        add(new PhoneCountryCode("mu", getLocalizedString(R.string.mauritius), 230));
        // 262 is shared with re.
        add(new PhoneCountryCode("yt", getLocalizedString(R.string.mayotte), 262));
        add(new PhoneCountryCode("fm", getLocalizedString(R.string.micronesia), 691));
        add(new PhoneCountryCode("md", getLocalizedString(R.string.moldova), 373));
        add(new PhoneCountryCode("mc", getLocalizedString(R.string.monaco), 377));
        add(new PhoneCountryCode("mn", getLocalizedString(R.string.mongolia), 976));
        add(new PhoneCountryCode("me", getLocalizedString(R.string.montenegro), 382));
        add(new PhoneCountryCode("ms", getLocalizedString(R.string.montserrat), 1));
        add(new PhoneCountryCode("ma", getLocalizedString(R.string.morocco), 212));
        add(new PhoneCountryCode("mz", getLocalizedString(R.string.mozambique), 258));
        add(new PhoneCountryCode("mm", getLocalizedString(R.string.myanmar), 95));
        add(new PhoneCountryCode("na", getLocalizedString(R.string.namibia), 264));
        add(new PhoneCountryCode("nr", getLocalizedString(R.string.nauru), 674));
        add(new PhoneCountryCode("np", getLocalizedString(R.string.nepal), 977));
        add(new PhoneCountryCode("nl", getLocalizedString(R.string.netherlands), 31));
        add(new PhoneCountryCode("nc", getLocalizedString(R.string.newcaledonia), 687));
        add(new PhoneCountryCode("nz", getLocalizedString(R.string.newzealand), 64));
        add(new PhoneCountryCode("ni", getLocalizedString(R.string.nicaragua), 505));
        add(new PhoneCountryCode("ne", getLocalizedString(R.string.niger), 227));
        add(new PhoneCountryCode("ng", getLocalizedString(R.string.nigeria), 234));
        add(new PhoneCountryCode("nu", getLocalizedString(R.string.niue), 683));
        add(new PhoneCountryCode("nf", getLocalizedString(R.string.norfolkisland), 672));
        add(new PhoneCountryCode("kp", getLocalizedString(R.string.northkorea), 850));
        add(new PhoneCountryCode("mp", getLocalizedString(R.string.northernmarianaislands), 1));
        // 47 is shared with sj.
        add(new PhoneCountryCode("no", getLocalizedString(R.string.norway), 47));
        add(new PhoneCountryCode("om", getLocalizedString(R.string.oman), 968));
        add(new PhoneCountryCode("pk", getLocalizedString(R.string.pakistan), 92));
        add(new PhoneCountryCode("pw", getLocalizedString(R.string.palau), 680));
        add(new PhoneCountryCode("ps", getLocalizedString(R.string.palestinianterritories), 970));
        add(new PhoneCountryCode("pa", getLocalizedString(R.string.panama), 507));
        add(new PhoneCountryCode("pg", getLocalizedString(R.string.papuanewguinea), 675));
        add(new PhoneCountryCode("py", getLocalizedString(R.string.paraguay), 595));
        add(new PhoneCountryCode("pe", getLocalizedString(R.string.peru), 51));
        add(new PhoneCountryCode("ph", getLocalizedString(R.string.philippines), 63));
        add(new PhoneCountryCode("pl", getLocalizedString(R.string.poland), 48));
        add(new PhoneCountryCode("pt", getLocalizedString(R.string.portugal), 351));
        add(new PhoneCountryCode("pr", getLocalizedString(R.string.puertorico), 1));
        add(new PhoneCountryCode("qa", getLocalizedString(R.string.qatar), 974));
        add(new PhoneCountryCode("re", getLocalizedString(R.string.reunion), 262));
        add(new PhoneCountryCode("ro", getLocalizedString(R.string.romania), 40));
        add(new PhoneCountryCode("rw", getLocalizedString(R.string.rwanda), 250));
        add(new PhoneCountryCode("bl", getLocalizedString(R.string.saintbarthelemy), 590));
        add(new PhoneCountryCode("sh", getLocalizedString(R.string.sainthelena), 290));
        add(new PhoneCountryCode("kn", getLocalizedString(R.string.saintkittsandnevis), 1));
        add(new PhoneCountryCode("lc", getLocalizedString(R.string.saintlucia), 1));
        add(new PhoneCountryCode("mf", getLocalizedString(R.string.saintmartin), 590));
        add(new PhoneCountryCode("pm", getLocalizedString(R.string.saintpierreandmiquelon), 508));
        add(new PhoneCountryCode("vc", getLocalizedString(R.string.saintvincentandthegrenadines), 1));
        add(new PhoneCountryCode("ws", getLocalizedString(R.string.samoa), 685));
        add(new PhoneCountryCode("sm", getLocalizedString(R.string.sanmarino), 378));
        add(new PhoneCountryCode("st", getLocalizedString(R.string.saotomeandprincipe), 239));
        add(new PhoneCountryCode("sa", getLocalizedString(R.string.saudiarabia), 966));
        add(new PhoneCountryCode("sn", getLocalizedString(R.string.senegal), 221));
        add(new PhoneCountryCode("rs", getLocalizedString(R.string.serbia), 381));
        add(new PhoneCountryCode("sc", getLocalizedString(R.string.seychelles), 248));
        add(new PhoneCountryCode("sl", getLocalizedString(R.string.sierraleone), 232));
        add(new PhoneCountryCode("sg", getLocalizedString(R.string.singapore), 65));
        add(new PhoneCountryCode("sx", getLocalizedString(R.string.sintmaarten), 1));
        add(new PhoneCountryCode("sk", getLocalizedString(R.string.slovakia), 421));
        add(new PhoneCountryCode("si", getLocalizedString(R.string.slovenia), 386));
        add(new PhoneCountryCode("sb", getLocalizedString(R.string.solomonislands), 677));
        add(new PhoneCountryCode("so", getLocalizedString(R.string.somalia), 252));
        add(new PhoneCountryCode("za", getLocalizedString(R.string.southafrica), 27));
        add(new PhoneCountryCode("kr", getLocalizedString(R.string.southkorea), 82));
        add(new PhoneCountryCode("ss", getLocalizedString(R.string.southsudan), 211));
        add(new PhoneCountryCode("lk", getLocalizedString(R.string.srilanka), 94));
        add(new PhoneCountryCode("sd", getLocalizedString(R.string.sudan), 249));
        add(new PhoneCountryCode("sr", getLocalizedString(R.string.suriname), 597));
        add(new PhoneCountryCode("sj", getLocalizedString(R.string.svalbardandjanmayen), 47));
        add(new PhoneCountryCode("sz", getLocalizedString(R.string.swaziland), 268));
        add(new PhoneCountryCode("se", getLocalizedString(R.string.sweden), 46));
        add(new PhoneCountryCode("ch", getLocalizedString(R.string.switzerland), 41));
        add(new PhoneCountryCode("sy", getLocalizedString(R.string.syria), 963));
        add(new PhoneCountryCode("tw", getLocalizedString(R.string.taiwan), 886));
        add(new PhoneCountryCode("tj", getLocalizedString(R.string.tajikistan), 992));
        add(new PhoneCountryCode("tz", getLocalizedString(R.string.tanzania), 255));
        add(new PhoneCountryCode("th", getLocalizedString(R.string.thailand), 66));
        add(new PhoneCountryCode("tl", getLocalizedString(R.string.timorleste), 670));
        add(new PhoneCountryCode("tg", getLocalizedString(R.string.togo), 228));
        add(new PhoneCountryCode("tk", getLocalizedString(R.string.tokelau), 690));
        add(new PhoneCountryCode("to", getLocalizedString(R.string.tonga), 676));
        add(new PhoneCountryCode("tt", getLocalizedString(R.string.trinidadandtobago), 1));
        add(new PhoneCountryCode("tn", getLocalizedString(R.string.tunisia), 216));
        add(new PhoneCountryCode("tr", getLocalizedString(R.string.turkey), 90));
        add(new PhoneCountryCode("tm", getLocalizedString(R.string.turkmenistan), 993));
        add(new PhoneCountryCode("tc", getLocalizedString(R.string.turksandcaicosislands), 1));
        add(new PhoneCountryCode("tv", getLocalizedString(R.string.tuvalu), 688));
        add(new PhoneCountryCode("vi", getLocalizedString(R.string.usvirginislands), 1));
        add(new PhoneCountryCode("ug", getLocalizedString(R.string.uganda), 256));
        add(new PhoneCountryCode("ua", getLocalizedString(R.string.ukraine), 380));
        add(new PhoneCountryCode("ae", getLocalizedString(R.string.unitedarabemirates), 971));
        add(new PhoneCountryCode("uy", getLocalizedString(R.string.uruguay), 598));
        add(new PhoneCountryCode("uz", getLocalizedString(R.string.uzbekistan), 998));
        add(new PhoneCountryCode("vu", getLocalizedString(R.string.vanuatu), 678));
        // 39 is shared with it near the top of the list.
        add(new PhoneCountryCode("va", getLocalizedString(R.string.vaticancity), 39));
        add(new PhoneCountryCode("ve", getLocalizedString(R.string.venezuela), 58));
        add(new PhoneCountryCode("vn", getLocalizedString(R.string.vietnam), 84));
        add(new PhoneCountryCode("wf", getLocalizedString(R.string.wallisandfutuna), 681));
        // 212 is shared with ma.
        add(new PhoneCountryCode("eh", getLocalizedString(R.string.westernsahara), 212));
        add(new PhoneCountryCode("ye", getLocalizedString(R.string.yemen), 967));
        add(new PhoneCountryCode("zm", getLocalizedString(R.string.zambia), 260));
        add(new PhoneCountryCode("zw", getLocalizedString(R.string.zimbabwe), 263));
        // Added after zw, outside the alphabetical run, so it is the last item of the list and of
        // anything built from it in order.
        add(new PhoneCountryCode("ax", getLocalizedString(R.string.alandislands), 358));
    }};

    /**
     * Double-checked locking. The first read skips the lock once an instance exists, and the
     * second read under the class lock stops two threads that both saw null from each building a
     * table. Construction fills the whole list, so the first call does all the resource reads and
     * later calls only read the volatile field.
     */
    public static PhoneCountryCodes getInstance() {
        // Copying the volatile field into a local means the usual path, where the instance already
        // exists, reads it only once.
        PhoneCountryCodes localInstance = instance;
        if (localInstance == null) {
            synchronized (PhoneCountryCodes.class) {
                // Read again under the lock, because another thread may have finished construction
                // between the first check and taking the lock.
                localInstance = instance;
                if (localInstance == null) {
                    // The field is assigned only after the constructor, including the list
                    // initializer, has run, so a caller cannot obtain a half-filled table.
                    instance = localInstance = new PhoneCountryCodes();
                }
            }
        }
        // Returning the local copy avoids a further read of the volatile field.
        return localInstance;
    }

    // Falls back to the US entry when there is no locale or its country is not listed.
    public PhoneCountryCode getDefaultCountryCode() {
        // AppUtils.getCurrentLocale decides which country is tried. A null result goes straight to
        // the US lookup in the else branch.
        Locale locale = AppUtils.getCurrentLocale();
        if (locale != null) {
            // Locale country codes are uppercase while the table keys are lowercase, so "DE"
            // becomes "de" and matches the Germany entry. A locale with no country gives an empty
            // string, which matches no entry and so reaches the US fallback.
            PhoneCountryCode country = getCountryCode(locale.getCountry().toLowerCase());
            // A country that is not in the table, such as "AQ", yields null here and is replaced
            // by the US entry.
            if (country != null)
                return country;
            else
                return getCountryCode("us");
        } else {
            // Both fallbacks resolve "us" through the same linear lookup, so they depend on the
            // "us" entry still being in the list.
            return getCountryCode("us");
        }
    }

    /**
     * Linear scan in list order with an exact, case-sensitive comparison, so callers must pass a
     * lowercase code: "fr" finds France, while "FR" returns null. The first match wins. A null
     * argument compares unequal to every entry and also yields null, because equals is called on
     * the entry's code and not on the argument.
     */
    public PhoneCountryCode getCountryCode(String code) {
        for (PhoneCountryCode phoneCountryCode : countryCodes) {
            if (phoneCountryCode.getCode().equals(code))
                return phoneCountryCode;
        }
        // Reached when no entry matches, including for an empty string.
        return null;
    }

    /**
     * Returns the table's own list rather than a copy. Anything a caller adds, removes or reorders
     * is therefore seen by every later getCountryCode and getDefaultCountryCode call on the shared
     * instance.
     */
    public List<PhoneCountryCode> getCountryCodes() {
        return countryCodes;
    }

    /**
     * Resolves the name through the application context at the moment of the call. The list is
     * filled only once, so the names keep the language in effect when getInstance first ran, even
     * if the app locale changes later.
     */
    private String getLocalizedString(int stringRes) {
        return ApplicationLoader.getContext().getString(stringRes);
    }
}
