/*
 * Runs a one-to-one WebRTC audio or video call and carries its signalling as XMPP chat messages.
 * onCreate reads the call extras, sets up the views and the STUN server, and sends "yes" to the
 * other side. onResume registers a receiver for "VIDEO_CALL" broadcasts, and the initiator sends
 * "created" and "join". A received "join" runs start(), which builds the factory and local tracks
 * and replies "got user media". That reply runs onTryToStart, which creates the PeerConnection,
 * and the initiator then sends an offer. Offers, answers and candidates travel as JSON, and hangup
 * disposes the media and sends "bye".
 */
package elnoza.wahda.activities.video;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ViewDataBinding;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import elnoza.wahda.R;
import elnoza.wahda.activities.AbstractCompatActivity;
import elnoza.wahda.data.Database;
import elnoza.wahda.data.realms.AccountRealm;
import elnoza.wahda.databinding.CallLayoutBinding;
import elnoza.wahda.databinding.VideoLayoutBinding;
import elnoza.wahda.services.rest.json.Contact;
import elnoza.wahda.services.rest.json.Message;
import elnoza.wahda.services.xmpp.message.SendMessage;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.utils.Broadcaster;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.VideoModel;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public class MyVideoPeerActivity extends AbstractCompatActivity {
    static final String LOG_TAG = "VideoCallActivity";
    public static final String VIDEO_HANGUP_MSG = "Remote Peer Hung Up";
    public static final String VIDEO_JOIN_MSG = "Remote Peer Joined";
    /**
     * Only ICE server in peerIceServers; onCreate adds it once and every PeerConnection built in
     * createPeerConnection uses that list.
     */
    public static final String VIDEO_STUN_SERVER = "stun:stun1.l.google.com:19302";
    /**
     * Track ids and the stream label only need to be distinct within this peer; the remote side
     * never reads them from the signalling messages.
     */
    public static final String VIDEO_TRACK_ID = "100";
    public static final String VIDEO_CREATED = "created";
    public static final String VIDEO_JOIN = "join";
    public static final String VIDEO_GOT_USER_MEDIA = "got user media";
    public static final String VIDEO_BYE = "bye";
    public static final String VIDEO_START = "video_start";
    public static final String VIDEO_STOP = "video_stop";
    public static final String AUDIO_TRACK_ID = "101";
    public static final String STREAM_LABEL = "102";
    AudioTrack localAudioTrack;
    VideoTrack localVideoTrack;
    AudioSource audioSource;
    VideoSource videoSource;
    PeerConnectionFactory peerConnectionFactory;
    VideoCapturer videoCapturerAndroid;
    MediaConstraints audioConstraints;
    MediaConstraints videoConstraints;
    MediaConstraints sdpConstraints;
    SurfaceViewRenderer localVideoView;
    EglBase rootEglBase;
    SurfaceViewRenderer remoteVideoView;
    MediaStream stream;
    List<PeerConnection.IceServer> peerIceServers = new ArrayList<>();
    /**
     * Written on the UI thread but read inside WebRTC observer callbacks such as onCreateSuccess,
     * which run on WebRTC's own threads.
     */
    volatile PeerConnection localPeer;
    ViewDataBinding mBinder;
    AudioManager audioManager;
    /**
     * Set at the end of start(), so it means local tracks exist; it stops a second "join" from
     * rebuilding the factory and makes a "got user media" message count only after local media is
     * ready.
     */
    boolean gotUserMedia;
    String target = new String();

    /**
     * isChannelReady is set when a "join" arrives, isStarted once the PeerConnection exists, and
     * isInitiated once this side has sent "created" and "join", so a later onResume does not send
     * them again.
     */
    public boolean isInitiator = false;
    public boolean isChannelReady = false;
    public boolean isStarted = false;
    public boolean isInitiated = false;
    public boolean isVideoCall = false;
    private boolean audioStopped = false;
    private boolean videoStopped = false;
    private boolean speakerChanged = false;

    private BroadcastReceiver mReceiver;
    private PowerManager.WakeLock mProximityWakeLock;
    Sensor myProximitySensor;
    SensorManager mySensorManager;
    PowerManager pm;


    @Override
    public int getLayoutId() {
        // Reads the extra directly and also stores it, so the layout choice does not depend on
        // onCreate having set the field first.
        isVideoCall = getIntent().getExtras().getBoolean("isVideoCall", false);
        if (isVideoCall) {
            return R.layout.video_layout;
        } else {
            return R.layout.call_layout;
        }
    }

    @Override
    public AbstractViewModel getModel() {
        // The model is built for whichever of the two layouts getLayoutId picks, so the model and
        // mBinder always refer to the same layout.
        return new VideoModel(getLayoutId());
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.vid_title);
    }

    @Override
    protected void onDestroy() {
        // Sends "bye" whenever the activity is destroyed; after hangup this means the peer may
        // receive "bye" twice.
        close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The activity finishes first, and then hangup releases the media and notifies the peer.
        super.onBackPressed();
        hangup(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every toolbar item, including the up arrow, ends the call and reports the event as
        // handled.
        hangup(null);
        return true;
    }

    @Override
    public void setDataBinder(ViewDataBinding binder) {
        this.mBinder = binder;
    }

    // Video Call methods

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The phone number doubles as the contact JID that every emit method looks up, and the
        // same value goes to fetchUser.
        target = getIntent().getExtras().getString("phoneNumber", "");
        ((VideoModel) mModel).fetchUser(target);

        isInitiator = getIntent().getExtras().getBoolean("isInitiator", false);
        isVideoCall = getIntent().getExtras().getBoolean("isVideoCall", false);
        // Sent before any view or media setup, and before the receiver exists, so any reply that
        // arrives before onResume is not handled here.
        emitMessage("yes", target);

        // initViews must run before initVideos, because initVideos calls init on the two renderers
        // that initViews takes from the binding.
        initViews();
        initVideos();

        //Set ICE servers
        PeerConnection.IceServer.Builder builder = PeerConnection.IceServer.builder(VIDEO_STUN_SERVER);
        // The secure TLS policy matters only for TLS TURN/STUN URLs; this plain stun: entry does
        // not use TLS.
        builder.setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE);

        PeerConnection.IceServer newServer = builder.createIceServer();
        peerIceServers.add(newServer);

        // Audio-only calls blank the screen when the phone is held to the ear; video calls keep it
        // on, so none of these objects exist for them.
        if (!isVideoCall) {

            mySensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            myProximitySensor = mySensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mProximityWakeLock = pm.
                    newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, LOG_TAG);
            // Each near reading acquires it; one release must free it.
            mProximityWakeLock.setReferenceCounted(false);

        }

    }

    // Sensor Listener
    SensorEventListener proximitySensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                // A proximity reading of 0 means something is touching the sensor, so the
                // screen-off lock is taken; any larger distance lets the screen turn back on.
                if (event.values[0] == 0) {
                    mProximityWakeLock.acquire();
                } else {
                    if (mProximityWakeLock.isHeld())
                        mProximityWakeLock.release();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };


    @Override
    protected void onPause() {
        super.onPause();
        if (!isVideoCall) {
            // Listener and lock are tied to the foreground: onResume registers the listener again,
            // and releasing the lock here keeps the screen from staying dark while paused.
            mySensorManager.unregisterListener(proximitySensorEventListener);
            if (mProximityWakeLock.isHeld())
                mProximityWakeLock.release();
        }
        // onResume creates a new receiver each time, so unregistering here keeps only one receiver
        // registered while resumed.
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isVideoCall) {
            mySensorManager.registerListener(proximitySensorEventListener, myProximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Video calls start on the loudspeaker and audio calls on the earpiece; this runs on every
        // resume and resets any changeSpeaker choice on the audio route.
        if (isVideoCall) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(true);
        } else {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
        }
        // Only the caller opens the exchange, and only once; the callee answers from the receiver
        // when its "join" arrives.
        if (isInitiator && !isInitiated) {
            emitMessage(VIDEO_CREATED, target);
            emitMessage(VIDEO_JOIN, target);
            isInitiated = true;
        }

        // Register Broadcast Receiver
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast carries the whole chat Message as JSON under "b_body"; its video
                // type picks the branch, "string" for control words and "json" for SDP and ICE
                // data.
                String intentStr = intent.getStringExtra("b_body");
                Message message = Message.fromJson(intentStr);

                String type = message.getVideoMessageType();
                String incomingMessage = message.getVideoMessage();
                switch (type) {
                    case "string":
                        if (incomingMessage.equalsIgnoreCase(VIDEO_CREATED)) {
                        }

                        // Both sides end up here: the callee on the caller's "join", and the
                        // caller on the callee's reply from onNewPeerJoined. Each then calls
                        // start() once.
                        if (incomingMessage.equalsIgnoreCase(VIDEO_JOIN)) {
                            setIsChannelReady(true);
                            onNewPeerJoined();
                            if (!gotUserMedia) {
                                start();
                            }
                        }

                        // Only acted on when local media exists, because onTryToStart needs a
                        // local track; the other side's own "got user media" serves the reverse
                        // direction.
                        if (incomingMessage.equalsIgnoreCase(VIDEO_GOT_USER_MEDIA) && gotUserMedia) {
                            onTryToStart();
                        }

                        if (incomingMessage.equalsIgnoreCase(VIDEO_BYE)) {
                            onRemoteHangUp(VIDEO_BYE);
                        }

                        if (incomingMessage.equalsIgnoreCase(VIDEO_STOP) || incomingMessage.equalsIgnoreCase(VIDEO_START)) {
                            onVideoStartStop(incomingMessage);
                        }
                        break;

                    case "json":
                        // If the body is not valid JSON, msgType stays empty and no branch below
                        // matches, so the message is dropped.
                        JSONObject jsonMsg = null;
                        String msgType = "";
                        try {
                            jsonMsg = new JSONObject(incomingMessage);
                            msgType = jsonMsg.getString("type");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Offers are handled before this side has started, because onOfferReceived
                        // starts the callee itself; answers and candidates are ignored until a
                        // PeerConnection exists.
                        if (msgType.equalsIgnoreCase("offer")) {
                            showToast("Offer Received...");
                            onOfferReceived(jsonMsg);
                        } else if (msgType.equalsIgnoreCase("answer") && isStarted) {
                            showToast("Answer Received...");
                            onAnswerReceived(jsonMsg);
                        } else if (msgType.equalsIgnoreCase("candidate") && isStarted) {
                            onIceCandidateReceived(jsonMsg);
                        }
                        break;
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("VIDEO_CALL");
        // Only senders that hold Broadcaster.PERMISSION can deliver to this receiver, and with a
        // null handler onReceive runs on the main thread.
        registerReceiver(mReceiver, intentFilter, Broadcaster.PERMISSION, null);
    }

    /**
     * Empty body, so the toast calls in the receiver show nothing.
     */
    public void showToast(String s) {

    }

    private void initViews() {
        if (isVideoCall) {
            // Only the video layout has these renderers; for audio calls both views stay null, and
            // every later use of them is guarded by isVideoCall.
            localVideoView = ((VideoLayoutBinding) mBinder).localGlSurfaceView;
            remoteVideoView = ((VideoLayoutBinding) mBinder).remoteGlSurfaceView;
        }
    }

    private void initVideos() {
        if (isVideoCall) {
            // One EGL context is shared by both renderers here and by the encoder and decoder
            // factories in start(), so initVideos has to run before start().
            rootEglBase = EglBase.create();
            localVideoView.init(rootEglBase.getEglBaseContext(), null);
            remoteVideoView.init(rootEglBase.getEglBaseContext(), null);
            localVideoView.setZOrderMediaOverlay(true);
            remoteVideoView.setZOrderMediaOverlay(true);
        }
    }

    public void start() {
        //Initialize PeerConnectionFactory globals.
        if (isVideoCall) {
            // Video calls turn on hardware acceleration and build encoder/decoder factories on the
            // shared EGL context, with Intel VP8 and H.264 high profile enabled. Audio calls pass
            // null factories and need no EGL context.
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(this)
                    .setEnableVideoHwAcceleration(true).createInitializationOptions());

            //Create a new PeerConnectionFactory instance - using Hardware encoder and decoder.
            PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
            DefaultVideoEncoderFactory defaultVideoEncoderFactory = new DefaultVideoEncoderFactory(
                    rootEglBase.getEglBaseContext(),  /* enableIntelVp8Encoder */true,  /* enableH264HighProfile */true);
            DefaultVideoDecoderFactory defaultVideoDecoderFactory = new DefaultVideoDecoderFactory(rootEglBase.getEglBaseContext());
            peerConnectionFactory = new PeerConnectionFactory(options, defaultVideoEncoderFactory, defaultVideoDecoderFactory);
        } else {
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(this)
                    .setEnableVideoHwAcceleration(false).createInitializationOptions());
            PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
            peerConnectionFactory = new PeerConnectionFactory(options, null, null);
        }
        // Empty constraints, so the audio source uses WebRTC's default processing.
        audioConstraints = new MediaConstraints();

        //Create AudioSource
        audioSource = peerConnectionFactory.createAudioSource(audioConstraints);
        //Create MediaStreamTracks
        localAudioTrack = peerConnectionFactory.createAudioTrack(AUDIO_TRACK_ID, audioSource);

        if (isVideoCall) {

            // The false argument keeps frames off GL textures. If no camera yields a capturer, no
            // video source is made, and the track is built from the null source.
            videoCapturerAndroid = createCameraCapturer(new Camera1Enumerator(false));

            videoConstraints = new MediaConstraints();
            //Create video source from the VideoCapturer
            if (videoCapturerAndroid != null) {
                videoSource = peerConnectionFactory.createVideoSource(videoCapturerAndroid);
            }

            //Create MediaStreamTrack from the VideoSource
            localVideoTrack = peerConnectionFactory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
            //Initialize (start video capture)
            if (videoCapturerAndroid != null) {
                // Requests 1024x720 at 30 frames per second from the camera; the capturer may pick
                // the nearest mode it supports.
                videoCapturerAndroid.startCapture(1024, 720, 30);
            }

            //Make local view visible and attach video to it
            localVideoView.setVisibility(View.VISIBLE);
            localVideoTrack.addSink(localVideoView);

            // Both views mirror, so the remote picture is flipped horizontally as well as the
            // local preview.
            localVideoView.setMirror(true);
            remoteVideoView.setMirror(true);
        }
        gotUserMedia = true;
        // Tells the peer that this side's tracks are ready; the peer answers in kind, and that
        // reply reaches onTryToStart here.
        emitMessage(VIDEO_GOT_USER_MEDIA, target);
    }

    public void onTryToStart() {

        // Runs at once when called on the UI thread, as it is from the receiver, so
        // onOfferReceived finds localPeer already created on the next line.
        runOnUiThread(() -> {
            if (isVideoCall) {
                // isStarted is set right after the connection is built, so a repeated "got user
                // media" or a later offer cannot create a second PeerConnection. Video calls wait
                // for the video track and audio calls for the audio track.
                if (!isStarted && localVideoTrack != null && isChannelReady) {
                    createPeerConnection();
                    isStarted = true;
                    if (isInitiator) {
                        doCall(target);
                    }
                }
            } else {
                if (!isStarted && localAudioTrack != null && isChannelReady) {
                    createPeerConnection();
                    isStarted = true;
                    if (isInitiator) {
                        doCall(target);
                    }
                }
            }

        });
    }

    private void createPeerConnection() {
        //Now create a PeerConnection
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(peerIceServers);
        // TCP candidates are off and continual gathering is on, so only UDP candidates are
        // gathered and new ones keep arriving as the network changes. Each one is forwarded
        // through onIceCandidate below.
        configuration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        configuration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        configuration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        configuration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        // Use ECDSA keys.
        configuration.keyType = PeerConnection.KeyType.ECDSA;

        // The observer bridges WebRTC events into this activity: local candidates go to the peer,
        // and a remote stream is attached to its renderer.
        localPeer = peerConnectionFactory.createPeerConnection(configuration, new CustomPeerConnectionObserver("localPeerCreation") {
            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                super.onIceCandidate(iceCandidate);
                onIceCandidateReceived(iceCandidate);
            }

            @Override
            public void onAddStream(MediaStream mediaStream) {
                super.onAddStream(mediaStream);

                gotRemoteStream(mediaStream);
            }
        });

        // The local stream is added as soon as the connection exists, so the offer or answer made
        // afterwards lists the local tracks.
        addStreamToLocalPeer();
    }

    private void addStreamToLocalPeer() {
        //creating local mediastream
        stream = peerConnectionFactory.createLocalMediaStream(STREAM_LABEL);
        // The audio track is always added, and the video track only for video calls, so
        // stream.videoTracks is empty for audio calls.
        stream.addTrack(localAudioTrack);
        if (isVideoCall) {
            stream.addTrack(localVideoTrack);
        }

        localPeer.addStream(stream);
    }


    private void doCall(String target) {
        sdpConstraints = new MediaConstraints();
        // The offer asks to receive audio, and video only on video calls; the answer in doAnswer
        // uses empty constraints and follows the offer.
        sdpConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));

        if (isVideoCall) {
            sdpConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        }

        localPeer.createOffer(new CustomSdpObserver("localCreateOffer") {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                super.onCreateSuccess(sessionDescription);
                // The local description is set before the SDP is sent, so candidates gathered for
                // it follow the offer out through onIceCandidate.
                localPeer.setLocalDescription(new CustomSdpObserver("localSetLocal"), sessionDescription);
                emitMessage(sessionDescription, target);
            }
        }, sdpConstraints);

    }

    private void gotRemoteStream(MediaStream stream) {
        if (isVideoCall) {
            //we have remote video stream. add to the renderer.
            final VideoTrack videoTrack = stream.videoTracks.get(0);
            runOnUiThread(() -> {
                try {
                    remoteVideoView.setVisibility(View.VISIBLE);
                    videoTrack.addSink(remoteVideoView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Despite its name, this overload handles candidates the local peer has found and sends them
     * to the other side; the JSONObject overload applies the remote ones.
     */
    public void onIceCandidateReceived(IceCandidate iceCandidate) {
        emitIceCandidate(iceCandidate, target);
    }

    public void onNewPeerJoined() {
        // The callee answers the caller's "join" with its own, so both sides see a join; the
        // caller does not reply, which would cause a loop.
        if (!isInitiator) emitMessage(VIDEO_JOIN, target);
    }

    public void onRemoteHangUp(String msg) {
        hangup(null);
    }

    public void onOfferReceived(final JSONObject data) {
        runOnUiThread(() -> {
            // A callee that has not started builds its PeerConnection now, which needs
            // isChannelReady and the local track; setRemoteDescription below then uses that
            // localPeer.
            if (!isInitiator && !isStarted) {
                onTryToStart();
            }
            try {
                // The offer SDP is applied before doAnswer, because an answer can only be created
                // after a remote offer is set.
                localPeer.setRemoteDescription(new CustomSdpObserver("localSetRemote"), new SessionDescription(SessionDescription.Type.OFFER, data.getString("sdp")));
                doAnswer(target);
                if (isVideoCall) {
                    // Once the remote side is known, the local preview shrinks to a corner and the
                    // call buttons are enabled.
                    updateVideoViews(true);
                }
                updateButtons(true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    private void doAnswer(String target) {
        localPeer.createAnswer(new CustomSdpObserver("localCreateAns") {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                super.onCreateSuccess(sessionDescription);
                localPeer.setLocalDescription(new CustomSdpObserver("localSetLocal"), sessionDescription);
                emitMessage(sessionDescription, target);
            }
        }, new MediaConstraints());
    }

    public void onAnswerReceived(JSONObject data) {
        try {
            // The type string from the JSON, such as "answer", is lower-cased and turned back into
            // the SDP type enum, and the SDP text comes from "sdp".
            localPeer.setRemoteDescription(new CustomSdpObserver("localSetRemote")
                    , new SessionDescription(SessionDescription.Type.fromCanonicalForm(data.getString("type").toLowerCase()), data.getString("sdp")));

            if (isVideoCall) {
                updateVideoViews(true);
            }
            updateButtons(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onIceCandidateReceived(JSONObject data) {
        try {
            // Rebuilds the candidate from the keys emitIceCandidate writes: "id" is the sdpMid,
            // "label" the m-line index and "candidate" the SDP line.
            localPeer.addIceCandidate(new IceCandidate(data.getString("id"),
                    data.getInt("label"), data.getString("candidate")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateVideoViews(final boolean remoteVisible) {
        runOnUiThread(() -> {
            ViewGroup.LayoutParams params = localVideoView.getLayoutParams();
            if (remoteVisible) {
                // On a 320 xdpi screen dpToPx(96) is 192 and dpToPx(110) is 220, so the preview is
                // 192x220 px with 32 px margins on all sides.
                params.height = dpToPx(110);
                params.width = dpToPx(96);

                setMargins(localVideoView, dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(16));

            } else {
                // Fresh match-parent params carry no margins, so the preview fills the whole
                // layout again.
                params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
            }
            localVideoView.setLayoutParams(params);
            localVideoView.setVisibility(View.VISIBLE);
        });
    }

    private void setMargins(View view, int left, int top, int right, int bottom) {
        // Margins apply only when the parent's params support them; other params are left as they
        // are.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    private void updateButtons(final boolean isCallStarted) {
        // Buttons stay disabled until an offer or answer has been applied, so they cannot act on a
        // stream that does not exist yet.
        if (isVideoCall) {
            ((VideoLayoutBinding) mBinder).vidHangup.setEnabled(isCallStarted);
            ((VideoLayoutBinding) mBinder).vidNoVideo.setEnabled(isCallStarted);
            ((VideoLayoutBinding) mBinder).vidNoAudio.setEnabled(isCallStarted);
        } else {
            ((CallLayoutBinding) mBinder).callHangup.setEnabled(isCallStarted);
            ((CallLayoutBinding) mBinder).callNoAudio.setEnabled(isCallStarted);
            ((CallLayoutBinding) mBinder).callChangeSpeaker.setEnabled(isCallStarted);
        }
    }

    private void onVideoStartStop(String incomingMessage) {
        // The remote side sends these words from stopVideoStream. On "stop" the remote video is
        // replaced by the user background, and on "start" it comes back.
        if (incomingMessage.equalsIgnoreCase(VIDEO_STOP)) {
            ((VideoLayoutBinding) mBinder).remoteGlSurfaceView.setVisibility(View.GONE);
            ((VideoLayoutBinding) mBinder).userBackground.setVisibility(View.VISIBLE);
            ((VideoLayoutBinding) mBinder).buttonToolbarRelative.setBackgroundColor(getResources().getColor(R.color.colorGreyTransparent, null));
        }
        if (incomingMessage.equalsIgnoreCase(VIDEO_START)) {
            ((VideoLayoutBinding) mBinder).userBackground.setVisibility(View.GONE);
            ((VideoLayoutBinding) mBinder).remoteGlSurfaceView.setVisibility(View.VISIBLE);
            ((VideoLayoutBinding) mBinder).buttonToolbarRelative.setBackgroundColor(getResources().getColor(R.color.colorWhiteTransparent, null));
        }

    }

    public void hangup(View view) {
        try {
            // Closing and clearing localPeer makes a repeated hangup skip this step.
            if (localPeer != null) {
                localPeer.close();
                localPeer = null;
            }
            // The media of start() is released even when no peer connection was made yet.
            if (localAudioTrack != null) {
                if (isVideoCall) {
                    updateVideoViews(false);
                }
                if (isVideoCall) {
                    // The EGL context is released before the renderers that were initialised with
                    // it. Both renderers are released further down, and the capturer and video
                    // source only if they were created.
                    rootEglBase.detachCurrent();
                    rootEglBase.releaseSurface();
                    rootEglBase.release();
                    rootEglBase = null;
                    localVideoTrack.dispose();
                }
                localAudioTrack.dispose();
                localAudioTrack = null;
                audioSource.dispose();
                if (isVideoCall) {
                    remoteVideoView.release();
                    localVideoView.release();
                    if (videoCapturerAndroid != null) videoCapturerAndroid.dispose();
                    if (videoSource != null) videoSource.dispose();
                }
                // The factory goes last, after every source and track it made; the audio mode then
                // returns to normal.
                peerConnectionFactory.dispose();
                audioManager.setMode(AudioManager.MODE_NORMAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        close();
        Animations.backTwoSteps();

    }


    public void close() {
        // Each call sends "bye"; the other side answers it in onRemoteHangUp by running its own
        // hangup.
        emitMessage(VIDEO_BYE, target);
    }

    public void stopAudioStream(View view) {
        if (!audioStopped) {
            // Needs the stream made in addStreamToLocalPeer. Disabling the track mutes the sent
            // audio without renegotiating, and the button background shows the state.
            stream.audioTracks.get(0).setEnabled(false);
            audioStopped = true;
            view.setBackgroundResource(R.drawable.gray_circle_with_line);

        } else {
            stream.audioTracks.get(0).setEnabled(true);
            audioStopped = false;
            view.setBackgroundResource(R.drawable.gray_circle);

        }
    }

    public void stopVideoStream(View view) {
        if (!videoStopped) {
            // Besides muting the sent video, the peer is told with video_stop or video_start so
            // that onVideoStartStop there swaps its views; stream.videoTracks is empty on audio
            // calls.
            stream.videoTracks.get(0).setEnabled(false);
            videoStopped = true;
            view.setBackgroundResource(R.drawable.gray_circle_with_line);
            emitMessage(VIDEO_STOP, target);

        } else {
            stream.videoTracks.get(0).setEnabled(true);
            videoStopped = false;
            view.setBackgroundResource(R.drawable.gray_circle);
            emitMessage(VIDEO_START, target);
        }
    }

    public void changeSpeaker(View view) {
        // Toggles between the loudspeaker in communication mode and the earpiece in normal mode;
        // speakerChanged remembers which one is active.
        if (!speakerChanged) {
            speakerChanged = true;
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(true);
            view.setBackgroundResource(R.drawable.gray_circle_with_line);
        } else {
            speakerChanged = false;
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
            view.setBackgroundResource(R.drawable.gray_circle);
        }
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Scales by the screen's physical horizontal dpi over 160 rather than by the density
        // bucket; with xdpi 480, 16 dp becomes Math.round(16 * 3.0) = 48 px.
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Returns the first front camera that yields a capturer, otherwise the first other camera that
     * does, and null if none can be opened; the names are checked in the order the enumerator
     * lists them.
     */
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();

        // First, try to find front facing camera
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // Front facing camera not found, try something else
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        return null;
    }

    public void setIsChannelReady(boolean isChannelReady) {
        this.isChannelReady = isChannelReady;
    }

    // Method to Emit Socket XMPP if Message is a String
    public void emitMessage(final String message, String number) {
        // The recipient is looked up by JID from the target number, and the sender contact is
        // built from the stored account. Each message gets a fresh random UUID.
        Contact contact = Database.contacts().fetchContactByJid(number);
        List<Contact> listPeers = new ArrayList<>();
        listPeers.add(contact);
        AccountRealm account = Database.registration().getAccount();
        Message messageJsonXmpp = new Message("", "", UUID.randomUUID().toString(), "", false, false, "", new Contact(Long.valueOf(account.getId()), account.getUserName(), account.getJid(), account.getProfilePic(), account.getPhoneNumber(), false, true, (new Date().getTime()), true), listPeers, "");

        messageJsonXmpp.setVideoMessage(message);
        // The "string" type routes the word into the receiver's control branch; the SDP and
        // candidate senders below use "json" instead.
        messageJsonXmpp.setVideoMessageType("string");
        Broadcaster.xmpp(Parcels.wrap(new SendMessage(messageJsonXmpp)));
    }


    // Method to Emit Socket XMPP if Message is a JSON
    public void emitMessage(SessionDescription message, String number) {
        Contact contact = Database.contacts().fetchContactByJid(number);
        List<Contact> listPeers = new ArrayList<>();
        listPeers.add(contact);
        AccountRealm account = Database.registration().getAccount();
        Message messageJsonXmpp = new Message("", "", UUID.randomUUID().toString(), "", false, false, "", new Contact(Long.valueOf(account.getId()), account.getUserName(), account.getJid(), account.getProfilePic(), account.getPhoneNumber(), false, true, (new Date().getTime()), true), listPeers, "");
        try {
            JSONObject message1 = new JSONObject();
            // Sent as {"type": "offer" or "answer", "sdp": text}; the receiver uses "type" to
            // choose between onOfferReceived and onAnswerReceived.
            message1.put("type", message.type.canonicalForm());
            message1.put("sdp", message.description);
            messageJsonXmpp.setVideoMessage(message1.toString());
            messageJsonXmpp.setVideoMessageType("json");
            Broadcaster.xmpp(Parcels.wrap(new SendMessage(messageJsonXmpp)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void emitIceCandidate(IceCandidate iceCandidate, String number) {
        Contact contact = Database.contacts().fetchContactByJid(number);
        List<Contact> listPeers = new ArrayList<>();
        listPeers.add(contact);
        AccountRealm account = Database.registration().getAccount();
        Message messageJsonXmpp = new Message("", "", UUID.randomUUID().toString(), "", false, false, "", new Contact(Long.valueOf(account.getId()), account.getUserName(), account.getJid(), account.getProfilePic(), account.getPhoneNumber(), false, true, (new Date().getTime()), true), listPeers, "");
        try {
            JSONObject object = new JSONObject();
            // Sent with type "candidate" so the receiver passes it to the JSONObject overload of
            // onIceCandidateReceived, which reads these same three keys back.
            object.put("type", "candidate");
            object.put("label", iceCandidate.sdpMLineIndex);
            object.put("id", iceCandidate.sdpMid);
            object.put("candidate", iceCandidate.sdp);
            messageJsonXmpp.setVideoMessage(object.toString());
            messageJsonXmpp.setVideoMessageType("json");
            Broadcaster.xmpp(Parcels.wrap(new SendMessage(messageJsonXmpp)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getToolbarSubtitle() {
        // Always empty, so no subtitle text is shown under the title.
        return "";
    }
}
