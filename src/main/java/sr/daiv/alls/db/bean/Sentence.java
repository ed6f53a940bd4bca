/*
 * One sentence row. The id and texts are fixed, while liked can change, so a screen can show a
 * like without reloading.
 */
package sr.daiv.alls.db.bean;

public class Sentence {
    private final int id;
    private final String english;
    private final String chinese;
    private boolean liked;

    public Sentence(int id, String english, String chinese, boolean liked) {
        this.id = id;
        this.english = english;
        this.chinese = chinese;
        this.liked = liked;
    }

    public int getId() {
        return id;
    }

    public String getEnglish() {
        return english;
    }

    public String getChinese() {
        return chinese;
    }

    /**
     * Returns the English text, which is what TtsHelper reads aloud.
     */
    public String getSpeechText() {
        return english;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
