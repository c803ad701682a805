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
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Every endpoint below is a path under the base URL set in NetworkApiUtil. The names in the parameter annotations are what the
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
    @FormUrlEncoded
    @POST("v3/user_register")
    Call<ApiResponse> userRegistration(@Field("api_key") String apiKey,
                                       @Field("udid") String udid,
                                       @Field("os") String os,
                                       @Field("phone") String phone,
                                       @Field("country_code") String countryCode);

//    APIKey string Unique api key
//    UDID string Unique device ID
//    OS string Operating system of the device
//    PhoneNumber string Phone number of the device
//    CountryCode string Country code of the device
    @FormUrlEncoded
    @POST("v3/user_login")
    Call<ApiResponse> userLogin(@Field("api_key") String apiKey,
                                @Field("udid") String udid,
                                @Field("os") String os,
                                @Field("phone") String phone,
                                @Field("country_code") String countryCode);

//    APIKey string Unique api key
//    UDID string Unique device ID
//    OS string Operating system of the device
//    PhoneNumber string Phone number of the device
//    SMSCode string Code received by SMS
    @FormUrlEncoded
    @POST("v3/sms_verify")
    Call<TokenResponse> userSmsVerify(@Field("api_key") String apiKey,
                                      @Field("udid") String udid,
                                      @Field("os") String os,
                                      @Field("phone") String phone,
                                      @Field("sms_code") String smsCode);

//    Token string User token
//    Email string Email of the user
//    FirstName string First Name of the user
//    LastName string Last Name of the user
//    DefaultLanguage string Default Language of the user
//    PilotOwner bool Pilot Owner status of the user
//    Gender string Gender of the user
    @FormUrlEncoded
    @POST("v3/user_profile")
    Call<ApiResponse> updateProfile(@Field("token") String token,
                                    @Field("email") String email,
                                    @Field("first_name") String firstName,
                                    @Field("last_name") String lastName,
                                    @Field("default_language") String defaultLang,
                                    @Field("pilot_owner") Boolean pilotOwner,
                                    @Field("gender") GenderType gender);


    /**
     * Takes token, email and language. The result is read as a plain ApiResponse, so only the
     * fields ApiResponse declares, such as its error code, come back.
     */
    @FormUrlEncoded
    @POST("v3/user_unsupported_language")
    Call<ApiResponse> sendUnsupportedLanguage(@Field("token")String token,
                                              @Field("email")String email,
                                              @Field("language")String language);

//    Token string User token
    @FormUrlEncoded
    @POST("v3/user_deactivate_account")
    Call<ApiResponse> deactivateAccount(@Field("token") String token);


//    Token string User token
//    CurrentVersion string Current firmware version of the pilotkit
//    EarpieceSide EarpieceSideType Earpiece side
    @FormUrlEncoded
    @POST("v3/firmware")
    Call<FirmwareUpgradesResponse> checkFirmwareUpdate(@Field("token") String token,
                                                       @Field("current_version") String currentVersion,
                                                       @Field("earpiece_side") EarpieceSideType earpieceSideType);

    // EarpieceSideType specific to upgrade
    @FormUrlEncoded
    @POST("v3/firmware_updated")
    Call<ApiResponse> firmwareUpdatedSuccesfull(@Field("token") String token,
                                                @Field("current_version") String currentVersion,
                                                @Field("earpiece_side") EarpieceSideType earpieceSideType);

    // EarpieceSideType specific to upgrade
    @FormUrlEncoded
    @POST("v3/firmware_rollback")
    Call<Object> firmwareRollback(@Field("token") String token,
                                  @Field("current_version") String currentVersion,
                                  @Field("earpiece_side") EarpieceSideType earpieceSideType);

    /**
     * Takes the same five values as userRegistration and userLogin under the same names; only the
     * endpoint path differs. Like the registration, login, SMS and guest calls, it needs the api
     * key and udid rather than a user token.
     */
    @FormUrlEncoded
    @POST("v3/voice_call_activation")
    Call<ApiResponse> makePhoneCall(@Field("api_key") String apiKey,
                                    @Field("udid") String udid,
                                    @Field("os") String os,
                                    @Field("phone") String phone,
                                    @Field("country_code") String countryCode);

//    SourceType string source to translate.
//    SourceLang string source language.
//    Text string text to be translated.
//    TargetLang string target language.
//    Token string user token
    @FormUrlEncoded
    @POST("v3/translate")
    Call<TranslationResponse> getTranslation(@Field("token") String token,
                                             @Field("text") String text,
                                             @Field("source") String sourceLang,
                                             @Field("target") String targetLang,
                                             @Field("source_type") SourceType sourceType);

//    udid string user's device UDID.
//    os string user's operating system.
    @FormUrlEncoded
    @POST("v3/guest_register")
    Call<TokenResponse> guestRegistration(@Field("api_key") String apiKey,
                                          @Field("udid") String udid,
                                          @Field("os") String os);

    /**
     * Uses the same token name as the paged calls below. It is the only endpoint here that returns
     * a UserResponse for a token.
     */
    @GET("v3/me")
    Call<UserResponse> checkToken(@Query("token") String myToken);

    /**
     * page_number is a primitive int, so a page is always sent and callers cannot leave it out;
     * getHistoryList works the same way. The delete calls identify entries by phrase_hash or
     * transaction_hash, not by page position.
     */
    @GET("v3/phrasebook")
    Call<PhrasebooksResponse> getPhrasebookList(@Query("token") String myToken,
                                                @Query("lang") String lang,
                                                @Query("page_number") int pageNum);

//    query params
//    token string User token
//    page_number Page number. For paging purposes.
        @GET("v3/history")
    Call<HistoryResponse> getHistoryList(@Query("token") String myToken,
                                         @Query("page_number") int pageNum);
//    token string User token.
//    transaction_hash string the identifier of the transaction.
    @HTTP(method = "DELETE", path = "v3/history", hasBody = true)
    @FormUrlEncoded
    Call<ApiResponse> deleteHistory(@Field("token") String token,
                                    @Query("transaction_hash") String transaction_hash);

//    token string User token
    @GET("v3/phrasebook/language_list")
    Call<TargetLanguagesResponse> getPhrasebookLangList(@Query("token") String myToken);

//    token string User token
//    phrase_hash string hash of the phrase
    @DELETE("v3/phrasebook")
    Call<ApiResponse> deletePhrasebook(@Query("token") String myToken,
                                       @Query("phrase_hash") String phraseHash);


//    Token string User token
//    SourceText string Source Text
//    TranslatedText string Translated Text
//    SourceLang string Source Language
//    TargetLang string Target Language
    @FormUrlEncoded
    @POST("v3/phrasebook")
    Call<EmptyResponse> savePhrasebook(@Field("token") String token,
                                               @Field("source_text") String sourceText,
                                               @Field("translated_text") String translatedText,
                                               @Field("source_lang") String sourceLang,
                                               @Field("target_lang") String targetLang);

//    token string             User token
//    lang string              language of the text
//    text string              text to be spoken
//    voice_rate string        speed of the voice
    @GET("v3/tts")
    Call<ApiResponse> getTTS(@Query("token") String token,
                             @Query("lang") String lang,
                             @Query("text") String text,
                             @Query("gender") GenderType gender,
                             @Query("source_type") SourceType sourceType,
                             @Query("voice_rate") VoiceSpeedType voiceSpeedType,
                             @Query("conversation_id") String conversationId);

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
    @FormUrlEncoded
    @POST("v3/conversation_join")
    Call<ConversationWrapperResponse> joinPKConversation(@Field("token")String token,
                                                               @Field("code")String conversationCode,
                                                               @Field("member_username")String member_username,
                                                               @Field("member_language")String member_language,
                                                               @Field("member_gender")GenderType member_gender,
                                                               @Field("member_has_account")Boolean member_has_account,
                                                               @Field("member_earpiece_connected")Boolean member_earpiece_connected,
                                                               @Field("member_earpiece_name")String member_earpiece_name);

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
    @FormUrlEncoded
    @POST("v3/conversation_create")
    Call<ConversationResponse> createPKConversation(@Field("token")String token,
                                                          @Field("conversation_type")ConversationType conversation_type,
                                                          @Field("guest_username")String guest_username,
                                                          @Field("guest_language") String guest_language,
                                                          @Field("guest_gender") GenderType guest_gender,
                                                          @Field("earpiece_connected")Boolean guest_earpiece_connected,
                                                          @Field("earpiece_name")String guest_earpiece_name);

    /**
     * Looks up a conversation by the same code that joinPKConversation sends. It returns the
     * ConversationResponse type that createPKConversation returns, while joining returns a
     * ConversationWrapperResponse.
     */
    @GET("v3/conversation_info")
    Call<ConversationResponse> fetchPKConversation(@Query("token") String myToken, @Query("code") String code);

    /**
     * The token is a RequestBody part next to the avatar part, not a String, so callers must wrap
     * it before calling. The result is a StatusResponse here, while deleteAvatar returns
     * ApiResponse.
     */
    @Multipart
    @POST("v3/user_profile_pic")
    Call<StatusResponse> uploadAvatar(@Part("token") RequestBody token,
                                      @Part MultipartBody.Part avatar);

    /**
     * Removes the picture set by uploadAvatar using only the token, with no file part.
     */
    @DELETE("v3/user_profile_pic")
    Call<ApiResponse> deleteAvatar(@Query("token") String token);

    /**
     * GET carries no URL here and fileUrl is the only argument, so the caller supplies the address
     * on each call. A ResponseBody result is handed back raw and is not parsed by either
     * converter.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Sends the support form. It stands in for the outside feedback service, which can't be had:
     * the form goes to the backend at v3/feedback instead. properties is the Doorbell device
     * details as JSON.
     */
    @FormUrlEncoded
    @POST("v3/feedback")
    Call<ApiResponse> sendFeedback(@Field("email") String email,
                                   @Field("message") String message,
                                   @Field("properties") String properties);

}
