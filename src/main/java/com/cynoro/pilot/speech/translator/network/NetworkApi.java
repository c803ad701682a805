package com.cynoro.pilot.speech.translator.network;

import com.cynoro.pilot.speech.translator.dto.EarpieceSideType;
import com.cynoro.pilot.speech.translator.dto.GenderType;
import com.cynoro.pilot.speech.translator.dto.SourceType;
import com.cynoro.pilot.speech.translator.dto.VoiceSpeedType;
import com.cynoro.pilot.speech.translator.dto.model.ApiResponse;
import com.cynoro.pilot.speech.translator.dto.model.ConversationResponse;
import com.cynoro.pilot.speech.translator.dto.model.ConversationType;
import com.cynoro.pilot.speech.translator.dto.model.ConversationWrapperResponse;
import com.cynoro.pilot.speech.translator.dto.model.EmptyResponse;
import com.cynoro.pilot.speech.translator.dto.model.FirmwareUpgradesResponse;
import com.cynoro.pilot.speech.translator.dto.model.HistoryResponse;
import com.cynoro.pilot.speech.translator.dto.model.PhrasebooksResponse;
import com.cynoro.pilot.speech.translator.dto.model.StatusResponse;
import com.cynoro.pilot.speech.translator.dto.model.TargetLanguagesResponse;
import com.cynoro.pilot.speech.translator.dto.model.TokenResponse;
import com.cynoro.pilot.speech.translator.dto.model.TranslationResponse;
import com.cynoro.pilot.speech.translator.dto.model.UserResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.d.c_2;
import retrofit2.d.e_2;
import retrofit2.d.f_2;
import retrofit2.d.n;
import retrofit2.d.p;
import retrofit2.d.s;
import retrofit2.d.v;
import retrofit2.d.w;

/**
 * Every endpoint below names its full URL, so the host repeats the base URL set in NetworkApiUtil
 * and must be changed in each string as well. The names in the parameter annotations are what the
 * server receives. The line comments use other spellings and, for getTranslation, another order,
 * so callers follow the Java signatures. Calls returning Call<Object> or Call<ResponseBody> cannot
 * go through NetworkApiUtil.getBackendApiResponses, which requires a type that extends
 * ApiResponse.
 */
public interface NetworkApi {

//    APIKey string Unique api key
//    UDID string Unique device ID
//    OS string Operating system of the device
//    PhoneNumber string Phone number of the device
//    CountryCode string Country code of the device
    @e_2
    @n("https://api3-rest-balancer.backend.example/v3/user_register")
    Call<ApiResponse> userRegistration(@c_2("api_key") String apiKey,
                                       @c_2("udid") String udid,
                                       @c_2("os") String os,
                                       @c_2("phone") String phone,
                                       @c_2("country_code") String countryCode);

//    APIKey string Unique api key
//    UDID string Unique device ID
//    OS string Operating system of the device
//    PhoneNumber string Phone number of the device
//    CountryCode string Country code of the device
    @e_2
    @n("https://api3-rest-balancer.backend.example/v3/user_login")
    Call<ApiResponse> userLogin(@c_2("api_key") String apiKey,
                                @c_2("udid") String udid,
                                @c_2("os") String os,
                                @c_2("phone") String phone,
                                @c_2("country_code") String countryCode);

//    APIKey string Unique api key
//    UDID string Unique device ID
//    OS string Operating system of the device
//    PhoneNumber string Phone number of the device
//    SMSCode string Code received by SMS
    @e_2
    @n("https://api3-rest-balancer.backend.example/v3/sms_verify")
    Call<TokenResponse> userSmsVerify(@c_2("api_key") String apiKey,
                                      @c_2("udid") String udid,
                                      @c_2("os") String os,
                                      @c_2("phone") String phone,
                                      @c_2("sms_code") String smsCode);

//    Token string User token
//    Email string Email of the user
//    FirstName string First Name of the user
//    LastName string Last Name of the user
//    DefaultLanguage string Default Language of the user
//    PilotOwner bool Pilot Owner status of the user
//    Gender string Gender of the user
    @e_2
    @n("https://api3-rest-balancer.backend.example/v3/user_profile")
    Call<ApiResponse> updateProfile(@c_2("token") String token,
                                    @c_2("email") String email,
                                    @c_2("first_name") String firstName,
                                    @c_2("last_name") String lastName,
                                    @c_2("default_language") String defaultLang,
                                    @c_2("pilot_owner") Boolean pilotOwner,
                                    @c_2("gender") GenderType gender);


    /**
     * Takes token, email and language. The result is read as a plain ApiResponse, so only the
     * fields ApiResponse declares, such as its error code, come back.
     */
    @e_2
    @n("https://api3-rest-balancer.backend.example/v3/user_unsupported_language")
    Call<ApiResponse> sendUnsupportedLanguage(@c_2("token")String token,
                                              @c_2("email")String email,
                                              @c_2("language")String language);

//    Token string User token
    @e_2
    @n("https://api3-rest-balancer.backend.example/v3/user_deactivate_account")
    Call<ApiResponse> deactivateAccount(@c_2("token") String token);


//    Token string User token
//    CurrentVersion string Current firmware version of the pilotkit
//    EarpieceSide EarpieceSideType Earpiece side
    @e_2
    @n("https://api3-rest-balancer.backend.example/v3/firmware")
    Call<FirmwareUpgradesResponse> checkFirmwareUpdate(@c_2("token") String token,
                                                       @c_2("current_version") String currentVersion,
                                                       @c_2("earpiece_side") EarpieceSideType earpieceSideType);

    // EarpieceSideType specific to upgrade
    @e_2
    @n("https://api3-rest-balancer.backend.example/v3/firmware_updated")
    Call<ApiResponse> firmwareUpdatedSuccesfull(@c_2("token") String token,
                                                @c_2("current_version") String currentVersion,
                                                @c_2("earpiece_side") EarpieceSideType earpieceSideType);

    // EarpieceSideType specific to upgrade
    @e_2
    @n("https://api3-rest-balancer.backend.example/v3/firmware_rollback")
    Call<Object> firmwareRollback(@c_2("token") String token,
                                  @c_2("current_version") String currentVersion,
                                  @c_2("earpiece_side") EarpieceSideType earpieceSideType);

    /**
     * Takes the same five values as userRegistration and userLogin under the same names; only the
     * endpoint path differs. Like the registration, login, SMS and guest calls, it needs the api
     * key and udid rather than a user token.
     */
    @e_2
    @n("https://api3-rest-balancer.backend.example/v3/voice_call_activation")
    Call<ApiResponse> makePhoneCall(@c_2("api_key") String apiKey,
                                    @c_2("udid") String udid,
                                    @c_2("os") String os,
                                    @c_2("phone") String phone,
                                    @c_2("country_code") String countryCode);

//    SourceType string source to translate.
//    SourceLang string source language.
//    Text string text to be translated.
//    TargetLang string target language.
//    Token string user token
    @e_2
    @n("https://api3-rest-balancer.backend.example/v3/translate")
    Call<TranslationResponse> getTranslation(@c_2("token") String token,
                                             @c_2("text") String text,
                                             @c_2("source") String sourceLang,
                                             @c_2("target") String targetLang,
                                             @c_2("source_type") SourceType sourceType);

//    udid string user's device UDID.
//    os string user's operating system.
    @e_2
    @n("https://api3-rest-balancer.backend.example/v3/guest_register")
    Call<TokenResponse> guestRegistration(@c_2("api_key") String apiKey,
                                          @c_2("udid") String udid,
                                          @c_2("os") String os);

    /**
     * Uses the same token name as the paged calls below. It is the only endpoint here that returns
     * a UserResponse for a token.
     */
    @f_2("https://api3-rest-balancer.backend.example/v3/me")
    Call<UserResponse> checkToken(@s("token") String myToken);

    /**
     * page_number is a primitive int, so a page is always sent and callers cannot leave it out;
     * getHistoryList works the same way. The delete calls identify entries by phrase_hash or
     * transaction_hash, not by page position.
     */
    @f_2("https://api3-rest-balancer.backend.example/v3/phrasebook")
    Call<PhrasebooksResponse> getPhrasebookList(@s("token") String myToken,
                                                @s("lang") String lang,
                                                @s("page_number") int pageNum);

//    query params
//    token string User token
//    page_number Page number. For paging purposes.
        @f_2("https://api3-rest-balancer.backend.example/v3/history")
    Call<HistoryResponse> getHistoryList(@s("token") String myToken,
                                         @s("page_number") int pageNum);
//    token string User token.
//    transaction_hash string the identifier of the transaction.
    @retrofit2.d.b("https://api3-rest-balancer.backend.example/v3/history")
    @e_2
    Call<ApiResponse> deleteHistory(@c_2("token") String token,
                                    @s("transaction_hash") String transaction_hash);

//    token string User token
    @f_2("https://api3-rest-balancer.backend.example/v3/phrasebook/language_list")
    Call<TargetLanguagesResponse> getPhrasebookLangList(@s("token") String myToken);

//    token string User token
//    phrase_hash string hash of the phrase
    @retrofit2.d.b("https://api3-rest-balancer.backend.example/v3/phrasebook")
    Call<ApiResponse> deletePhrasebook(@s("token") String myToken,
                                       @s("phrase_hash") String phraseHash);


//    Token string User token
//    SourceText string Source Text
//    TranslatedText string Translated Text
//    SourceLang string Source Language
//    TargetLang string Target Language
    @e_2
    @n("https://api3-rest-balancer.backend.example/v3/phrasebook")
    Call<EmptyResponse> savePhrasebook(@c_2("token") String token,
                                               @c_2("source_text") String sourceText,
                                               @c_2("translated_text") String translatedText,
                                               @c_2("source_lang") String sourceLang,
                                               @c_2("target_lang") String targetLang);

//    token string             User token
//    lang string              language of the text
//    text string              text to be spoken
//    voice_rate string        speed of the voice
    @f_2("https://api3-rest-balancer.backend.example/v3/tts")
    Call<ApiResponse> getTTS(@s("token") String token,
                             @s("lang") String lang,
                             @s("text") String text,
                             @s("gender") GenderType gender,
                             @s("source_type") SourceType sourceType,
                             @s("voice_rate") VoiceSpeedType voiceSpeedType,
                             @s("conversation_id") String conversationId);

    /**
     * Joins an existing conversation.
     *
     * @param token User token
     * @param conversationCode Conversation code
     * @param member_username username of the user joining the conversation
     * @param member_language language of the user joining the conversation
     * @param member_gender gender of the user joining the conversation
     * @param member_has_account true if the user joining has an account
     * @param member_earpiece_connected true if the user joining has connected the earpiece
     * @param member_earpiece_name connected earpiece name of the user joining the conversation
     */
    @e_2
    @n("https://api3-rest-balancer.backend.example/v3/conversation_join")
    Call<ConversationWrapperResponse> joinPKConversation(@c_2("token")String token,
                                                               @c_2("code")String conversationCode,
                                                               @c_2("member_username")String member_username,
                                                               @c_2("member_language")String member_language,
                                                               @c_2("member_gender")GenderType member_gender,
                                                               @c_2("member_has_account")Boolean member_has_account,
                                                               @c_2("member_earpiece_connected")Boolean member_earpiece_connected,
                                                               @c_2("member_earpiece_name")String member_earpiece_name);

    /**
     * Creates a conversation with a guest.
     *
     * @param token User token
     * @param conversation_type conversation type
     * @param guest_username guest username
     * @param guest_language guest language
     * @param guest_gender guest gender
     * @param guest_earpiece_connected true if an earpiece is connected
     * @param guest_earpiece_name connected earpiece name
     */
    @e_2
    @n("https://api3-rest-balancer.backend.example/v3/conversation_create")
    Call<ConversationResponse> createPKConversation(@c_2("token")String token,
                                                          @c_2("conversation_type")ConversationType conversation_type,
                                                          @c_2("guest_username")String guest_username,
                                                          @c_2("guest_language") String guest_language,
                                                          @c_2("guest_gender") GenderType guest_gender,
                                                          @c_2("earpiece_connected")Boolean guest_earpiece_connected,
                                                          @c_2("earpiece_name")String guest_earpiece_name);

    /**
     * Looks up a conversation by the same code that joinPKConversation sends. It returns the
     * ConversationResponse type that createPKConversation returns, while joining returns a
     * ConversationWrapperResponse.
     */
    @f_2("https://api3-rest-balancer.backend.example/v3/conversation_info")
    Call<ConversationResponse> fetchPKConversation(@s("token") String myToken, @s("code") String code);

    /**
     * The token is a RequestBody part next to the avatar part, not a String, so callers must wrap
     * it before calling. The result is a StatusResponse here, while deleteAvatar returns
     * ApiResponse.
     */
    @retrofit2.d.k_2
    @n("https://api3-rest-balancer.backend.example/v3/user_profile_pic")
    Call<StatusResponse> uploadAvatar(@p("token") RequestBody token,
                                      @p MultipartBody.Part avatar);

    /**
     * Removes the picture set by uploadAvatar using only the token, with no file part.
     */
    @retrofit2.d.b("https://api3-rest-balancer.backend.example/v3/user_profile_pic")
    Call<ApiResponse> deleteAvatar(@s("token") String token);

    /**
     * f_2 carries no URL here and fileUrl is the only argument, so the caller supplies the address
     * on each call. A ResponseBody result is handed back raw and is not parsed by either
     * converter.
     */
    @v
    @f_2
    Call<ResponseBody> downloadFile(@w String fileUrl);

}
