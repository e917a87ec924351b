package com.drabenex.kingdoms.ui.userbooks;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.kingdoms.dto.BookActionDto;
import com.drabenex.kingdoms.dto.BookDto;
import com.drabenex.kingdoms.dto.ChannelBookDto;
import com.drabenex.kingdoms.dto.ChannelDto;
import com.drabenex.kingdoms.ui.dashboard.UserProgressFragment;

import java.util.List;

/**
 * Contract between the books widget, its presenter and its model. View is what the presenter talks
 * to, and Widget is what the hosting screen drives.
 */
public interface UserBooksMVP {

    /**
     * Builds the model and the presenter. providePresenter needs the View first, because the
     * presenter keeps it for callbacks, analytics and the parent activity.
     */
    interface Module {

        /**
         * Provee la implementación del modelo del MVP.
         *
         * @return la interfaz del modelo de UserBooks
         */
        Model provideModel();

        /**
         * Provee la implementación del presentador del MVP.
         *
         * @param userBooksView la vista que representa el MVP
         * @return la interfaz del presentador de UserBooks
         */
        Presenter providePresenter(View userBooksView);
    }

    /**
     * Implemented by UserBooksView. getCallback, getListener and getParentActivity return whatever
     * the host set. The presenter uses them without checks, so they must be set before books are
     * pressed.
     */
    interface View {

        /**
         * Actualiza en la vista uno de los libros que el usuario posee.
         * Este método es llamado cuando uno de los libros que el usuario posee ha sido actualizado, y su estado ha cambiado.
         * Generalmente corresponde al estado {@link com.drabenex.kingdoms.dto.enums.BookStatus#READY_TO_OPEN}
         */
        void channelBookWasUpdated(ChannelBookDto channelBookDto);

        /**
         * Obtiene la interfaz de callback.
         *
         * @return la interfaz de callback
         */
        UserProgressFragment.Callbacks getCallback();

        /**
         * Obtiene la interfaz de listener.
         *
         * @return la interfaz de listener
         */
        UserBooksMVP.Widget.Listener getListener();

        /**
         * Obtiene la activity necesaria para completar determinadas acciones
         *
         * @return la actividad que contiene al UserBooksView
         */
        FragmentActivity getParentActivity();

        /**
         * Establece los libros para ser mostrados en la view.
         *
         * @param channelBooks los libros de un usuario a ser mostrados
         */
        void setBooksInAdapter(List<ChannelBookDto> channelBooks);
    }

    /**
     * Extends BooksAdapter.Listener so the presenter can go straight to the adapter as its press
     * listener, and to countdown holders on each timer tick.
     */
    interface Presenter extends BooksAdapter.Listener {

        /**
         * Establece los libros para ser mostrados en la view y los guarda en el modelo.
         *
         * @param channelBooks los libros de un usuario a ser mostrados
         */
        void setBooks(List<ChannelBookDto> channelBooks);

        /**
         * Muestra la lista de todos los canales
         */
        void viewAllProgressChannels();
    }

    /**
     * The surface the hosting screen uses, implemented by UserBooksView and
     * UserBooksNullableWidget. The latter returns null from its getters, so callers of getView and
     * getAdapterItemViewAtPosition must allow null. startTimer and stopTimer bracket the
     * per-second countdown refresh.
     */
    interface Widget {

        /**
         * Obtiene la vista de la adapter item en una posicion determinada.
         *
         * @param position la posicion del item
         * @return la vista del adapter item
         */
        android.view.View getAdapterItemViewAtPosition(int position);

        /**
         * Obtiene la vista del widget.
         *
         * @return la vista del widget
         */
        android.view.View getView();

        /**
         * Setea la actividad necesaria para ejecutar ciertas acciones.
         *
         * @param activity la actividad a usar
         */
        void setActivity(FragmentActivity activity);

        /**
         * Establece el listado de libros a mostrar.
         *
         * @param channelBooks el listado de libros a mostrar
         */
        void setBooks(@NonNull List<ChannelBookDto> channelBooks);

        /**
         * Establece la interfaz de callback.
         *
         * @param callback la interfaz de callback
         */
        void setCallback(UserProgressFragment.Callbacks callback);

        /**
         * Setea la interfaz de listener.
         *
         * @param listener la interfaz de listener
         */
        void setListener(Listener listener);

        /**
         * Inicia el timer que actualiza el tiempo restante de los libros.
         */
        void startTimer();

        /**
         * Detiene el timer del tiempo de apertura del libro.
         */
        void stopTimer();

        /**
         * Actualiza la vista con los nuevos datos.
         */
        void updateView();

        /**
         * Listener del Widget.
         */
        interface Listener {

            /**
             * Incrementa las monedas actuales del usuario.
             *
             * @param amount la cantidad que se sumara a las monedas actuales del usuario
             */
            void increaseCoins(int amount);

            /**
             * Libro abierto con éxito por el usuario.
             *
             * @param bookActionDto respuesta de la acción sobre libro.
             */
            void onBookOpened(BookActionDto bookActionDto);

            /**
             * Cuando el tiempo del libro posee el estado de "Listo para abrir".
             *
             * @param channelBook el libro que está listo para abrir
             */
            void onBookReadyToOpen(ChannelBookDto channelBook);

            /**
             * Listener para cuando un libro se desbloquea por el usuario.
             *
             * @param bookActionDto respuesta de la acción sobre libro.
             */
            void onBookUnlocked(BookActionDto bookActionDto);

            /**
             * Llamado cuando el botón de un canal ha sido presionado.
             *
             * @param channelDto el canal que ha sido presionado
             */
            void onChannelHeaderPressed(ChannelDto channelDto);

            /**
             * Se fuerza la apertura del libro cuando es accionado el mismo.
             */
            void onForceBookOpened();
        }
    }

    /**
     * Data side of the widget. The presenter calls checkUnlockAvailability before unlockBook.
     * openBook and unlockBook report through their callbacks, not a return value. After setBooks
     * the view shows getBooks, not the list that was passed in.
     */
    interface Model {

        /**
         * Verifica si es posible o no, desbloquear un libro por parte del usuario.
         *
         * @return si el libro puede desbloquearse o no
         */
        boolean checkUnlockAvailability();

        /**
         * Obtiene la lista de libros de un usuario.
         *
         * @return la lista de libros de un usuario
         */
        List<ChannelBookDto> getBooks();

        /**
         * Abre el libro indicado.
         *
         * @param channelId          el ID del canal al cual le corresponde el libro
         * @param bookDto            el bookDto correspondiente al channelBook
         * @param activity           la actividad contenedora de la vista
         * @param bookActionCallback el callback que recibe el resultado de la apertura
         */
        void openBook(long channelId, BookDto bookDto, FragmentActivity activity, UserBooksModel.BookActionCallback bookActionCallback);

        /**
         * Establece los libros para ser mostrados en la view y los guarda en el modelo.
         *
         * @param channelBooks los libros de un usuario a ser mostrados
         */
        void setBooks(List<ChannelBookDto> channelBooks);

        /**
         * Desbloquea el libro indicado.
         *
         * @param channelId          el ID del canal al cual le corresponde el libro
         * @param bookDto            el bookDto correspondiente al channelBook
         * @param activity           la actividad contenedora de la vista
         * @param unlockBookCallback el callback que recibe el resultado del desbloqueo
         */
        void unlockBook(long channelId, BookDto bookDto, FragmentActivity activity, UserBooksModel.UnlockBookCallback unlockBookCallback);

    }

}
