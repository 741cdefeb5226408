/*
 * When its g callback runs, it reads a value from FirebaseInstanceId, logs it and then calls
 * sendRegistrationToServer.
 */
package mivafen.smarttools.notifications;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

import d.d.d.c_2;

@SuppressLint("Registered")
public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    @Override
    public void g(String s) {
        // The incoming string s is not used; the logged value is read fresh on each call.
        String refreshedToken = FirebaseInstanceId.getInstance(c_2.b()).h();
        Log.d("MyFirebaseIIDService","Refreshed_token: "+refreshedToken);
        sendRegistrationToServer();

    }

    public final void sendRegistrationToServer() {


    }
}
