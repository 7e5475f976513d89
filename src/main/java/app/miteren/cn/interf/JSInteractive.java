/*
 * Four actions: pause audio, change a label, open an image given as a string, and handle an int
 * code.
 */
package app.miteren.cn.interf;

public interface JSInteractive {

    void PauseAudio();

    void changeLabel();

    void openImage(String img);

    void jSInteractive(int i);
}
