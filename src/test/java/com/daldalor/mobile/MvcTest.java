/*
 * Runs the MVC layer on Android. A Controller built from ControllerDroid holds a Model and a
 * ControllerState, passes messages to the state through its state handler, and opens activities as
 * views. EVENTS is a shared, thread-safe log that the views, the states and a model listener
 * append to. The tests poll it with waitFor instead of reading it right after a message is sent.
 * The cases cover starting a state and its view, going back through pushed back contexts and then
 * out of the app, going back to a view that no state holds, and a view that cannot be started.
 */
package com.daldalor.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.daldalor.AppTestCase;
import com.daldalor.mobile.android.CardiDroidApplication;
import com.daldalor.mobile.android.mvc.controller.ControllerDroid;
import com.daldalor.mobile.android.mvc.controller.view.CardiDroidMVCActivity;
import com.daldalor.mobile.android.mvc.controller.view.CardiDroidMVCTabActivity;
import com.daldalor.mobile.mvc.codes.MessageCodes;
import com.daldalor.mobile.mvc.controller.Controller;
import com.daldalor.mobile.mvc.controller.ControllerState;
import com.daldalor.mobile.mvc.controller.ControllerView;
import com.daldalor.mobile.mvc.messages.Message;
import com.daldalor.mobile.mvc.model.Model;
import com.daldalor.prepaidanywhere.activity.InfosActivity;

import java.util.List;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class MvcTest extends AppTestCase {

    /**
     * A copy-on-write list, because entries may be added from other threads while the test reads;
     * it is static so that the nested classes can reach it, and the first test clears it before
     * use.
     */
    static final List<Object> EVENTS = new CopyOnWriteArrayList<Object>();

    /**
     * Logs each message code it receives, so the test can see, for example, the C_UPDATE_VIEW sent
     * after a back step.
     */
    public static class CardView extends CardiDroidMVCActivity {
        public boolean handleMessage(Message msg) {
            EVENTS.add("view " + msg.getWhat());
            return true;
        }
    }

    public static class TabView extends CardiDroidMVCTabActivity {
        /**
         * Left empty so that the tab activity can be built without content.
         */
        protected void init() {
        }

        public boolean handleMessage(Message msg) {
            return true;
        }
    }

    public static class CardModel extends Model {
        /**
         * Exposes the protected notifyModelUpdate so the test can fire it; the first assert shows
         * that each listener receives the model itself.
         */
        void changed() {
            notifyModelUpdate();
        }
    }

    /** Opens CardView when it starts; back goes through its back contexts first. */
    public static class CardState implements ControllerState {
        private ControllerState previous;
        private Controller controller;
        private ControllerView view;
        private Model model;
        private boolean stopped;
        /**
         * Back contexts come out last in, first out. popBackContext gives null once the stack is
         * empty, and the back step then goes on to leave the state.
         */
        private final Stack<Object> backContexts = new Stack<Object>();

        public boolean handleMessage(Message msg) {
            // On start, the state asks the controller to open CardView and logs "started", which
            // the test waits for.
            if (msg.getWhat() == MessageCodes.S_START) {
                controller.setView(CardView.class);
                EVENTS.add("started");
                return true;
            }
            return false;
        }

        public ControllerState getPreviousState() { return previous; }
        public Model getModel() { return model; }
        public Controller getController() { return controller; }
        public ControllerView getControllerView() { return view; }
        public boolean isStopped() { return stopped; }
        public void setController(Controller controller) { this.controller = controller; }
        public void setControllerView(ControllerView view) { this.view = view; }
        public void setModel(Model model) { this.model = model; }
        public void setPreviousState(ControllerState state) { previous = state; }
        public void setStopped(boolean stopped) { this.stopped = stopped; }
        public void pushBackContext(Object context) { backContexts.push(context); }
        public Object popBackContext() { return backContexts.isEmpty() ? null : backContexts.pop(); }
        /**
         * Logs the restored context so the test can check that it comes right before the view's
         * update.
         */
        public void restoreBackContext(Object backContext) { EVENTS.add("restored " + backContext); }
    }

    /** A state that starts without opening a view. */
    public static class ViewlessState extends CardState {
        public boolean handleMessage(Message msg) {
            // Accepts the start message without calling setView, so no view opens.
            return msg.getWhat() == MessageCodes.S_START;
        }
    }

    @Test
    public void controllerStartsTheStateShowsItsViewAndGoesBack() {
        EVENTS.clear();
        Activity host = Robolectric.buildActivity(InfosActivity.class).setup().get();
        // Registering the host gives the controller a screen to start views from.
        CardiDroidApplication.registerNewActivity(host);
        CardModel model = new CardModel();
        model.addListener(m -> EVENTS.add(m));
        model.changed();
        assertSame(model, EVENTS.get(0));

        CardState state = new CardState();
        Controller.initController(new ControllerDroid(), model, state, null);
        CardView view = startNext(CardView.class);
        waitFor(() -> EVENTS.contains("started"));
        // The started activity becomes the controller's current view and receives the controller's
        // model.
        assertSame(view, Controller.getController().getCurrentView());
        assertSame(model, view.getModel());

        // A tab activity built directly becomes the last registered activity and picks up the same
        // model.
        TabView tab = Robolectric.buildActivity(TabView.class).setup().get();
        assertSame(tab, CardiDroidApplication.getLastActivity());
        assertSame(model, tab.getModel());

        state.pushBackContext("filtre");
        // With a back context pushed, the first back step is expected to restore that context and
        // then send C_UPDATE_VIEW to the view, in that order, instead of leaving the state.
        Controller.getController().getStateHandler().sendMessage(MessageCodes.V_BACK);
        waitFor(() -> EVENTS.contains("view " + MessageCodes.C_UPDATE_VIEW));
        assertEquals("restored filtre", EVENTS.get(EVENTS.indexOf("view " + MessageCodes.C_UPDATE_VIEW) - 1));

        // With no contexts left and no previous state, the second back step is expected to finish
        // both the view and the host and to mark the state stopped.
        Controller.getController().getStateHandler().sendMessage(MessageCodes.V_BACK);
        waitFor(() -> view.isFinishing() && host.isFinishing());
        assertTrue(state.isStopped());
    }

    @Test
    public void backToAViewThatNoStateHasEndsTheAppWithoutError() {
        ViewlessState first = new ViewlessState();
        Controller controller = new ControllerDroid();
        // The first state opens no view, and the second is tied to the tab by hand, so the tab is
        // the only view that any state owns.
        Controller.initController(controller, new CardModel(), first, null);
        TabView tab = Robolectric.buildActivity(TabView.class).setup().get();
        ViewlessState second = new ViewlessState();
        controller.setState(second);
        second.setControllerView(tab);

        // Going back to CardView, which no state shows, and then back once more is expected to
        // leave the controller with no state. The log then reports a message with no state, the
        // tab finishes, and no log entry carries an exception.
        controller.getStateHandler().sendMessage(MessageCodes.V_BACK_TO, CardView.class);
        controller.getStateHandler().sendMessage(MessageCodes.V_BACK);
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("Message but no state")));
        assertTrue(tab.isFinishing());
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.throwable != null));
    }

    @Test
    public void aViewThatCannotStartIsReportedToTheCaller() {
        ControllerDroid controller = new ControllerDroid();
        AtomicReference<Throwable> thrown = new AtomicReference<Throwable>();
        // No screen is open: the framework's context is the application, which cannot start a view.
        Thread caller = new Thread(() -> {
            try {
                controller.setView(CardView.class);
            } catch (Throwable t) {
                thrown.set(t);
            }
        });
        caller.start();
        waitFor(() -> !caller.isAlive());
        // The failure is expected to reach the caller as an IllegalArgumentException.
        assertTrue(thrown.get() instanceof IllegalArgumentException);
    }
}
