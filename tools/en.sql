-- The app's sentence database: sqlite3 src/main/res/raw/en.db < tools/en.sql
CREATE TABLE classify (id INTEGER PRIMARY KEY, name TEXT NOT NULL, page INTEGER NOT NULL);
CREATE TABLE sentence (id INTEGER PRIMARY KEY, classify INTEGER NOT NULL, english TEXT NOT NULL,
  chinese TEXT NOT NULL, liked INTEGER NOT NULL DEFAULT 0, learned INTEGER NOT NULL DEFAULT 0);
INSERT INTO classify VALUES (1, '问候', 0), (2, '吃饭', 0), (3, '问路', 1), (4, '酒店', 1), (5, '会议', 2), (6, '电话', 2);
INSERT INTO sentence (id, classify, english, chinese) VALUES
  (1, 1, 'Good morning', '早上好'),
  (2, 1, 'How are you today', '你今天好吗'),
  (3, 1, 'Nice to meet you', '很高兴认识你'),
  (4, 2, 'I am very hungry', '我很饿'),
  (5, 2, 'Can I see the menu', '我能看看菜单吗'),
  (6, 2, 'The bill please', '请结账'),
  (7, 3, 'Where is the station', '车站在哪里'),
  (8, 3, 'Turn left at the corner', '在拐角处左转'),
  (9, 3, 'Is it far from here', '离这里远吗'),
  (10, 4, 'I have a reservation', '我有预订'),
  (11, 4, 'What time is breakfast', '早餐几点开始'),
  (12, 4, 'The room is too cold', '房间太冷了'),
  (13, 5, 'Let us begin the meeting', '我们开始开会吧'),
  (14, 5, 'I agree with you', '我同意你的看法'),
  (15, 5, 'Any questions so far', '到目前为止有问题吗'),
  (16, 6, 'May I speak to Tom', '我可以和汤姆通话吗'),
  (17, 6, 'Please hold on', '请稍等'),
  (18, 6, 'I will call you back', '我会给你回电话');
